/*
 * Callback contract that reports a selection as one int orientation value.
 */
package app.numpicker.plate;

public interface OnSelectListener {

	public void onSelect(int orientation);

}
