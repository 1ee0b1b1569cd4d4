/*
 * An immutable carrier for one string message. The public final field is set once in the
 * constructor and may hold null.
 */
package app.module.base.core.model.text.value;

public class MessageEvent {
    public final String message;

    /**
     * Stores the value unchanged; the static factory does the same.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    public static MessageEvent of(String value) {
        return new MessageEvent(value);
    }
}
