/*
 * Callback for an operation that either succeeds with no data or fails with a message.
 */
package app.numpicker.plate;

/**
 * Having two abstract methods, this interface cannot be a lambda target.
 */
public interface OnResultListener{

	public abstract void onFail(String message);
	
	public abstract void onSuccess();
	
}
