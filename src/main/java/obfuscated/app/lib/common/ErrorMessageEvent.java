/*
 * An immutable value: the error text is set once in the constructor and cannot change afterwards.
 */
package obfuscated.app.lib.common;

/** A read or save error; message is one of the R.string.error_* texts MainActivity.ErrorMessage switches on. */
public final class ErrorMessageEvent {
    public final String message;

    public ErrorMessageEvent(String message) {
        this.message = message;
    }
}
