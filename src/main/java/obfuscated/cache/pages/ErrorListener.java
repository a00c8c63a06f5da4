/*
 * Supplies a fixed error callback for ad targets and a default value of -1.
 */
package obfuscated.cache.pages;

public final class ErrorListener implements DefaultValueSource, ListenerInvoker {
    public static final ErrorListener INSTANCE = new ErrorListener();
    public static final ErrorListener defaultInstance = new ErrorListener();

    @Override
    public final void onResult(Object obj) {
        AdCallbackTarget target = (AdCallbackTarget) obj;
        ErrorDetail detail = new ErrorDetail(1);
        // Each call builds a new ErrorEvent from the constants 2 and 1003 and an ErrorDetail of 1,
        // then hands it to onError; the argument must be an AdCallbackTarget.
        target.onError(new ErrorEvent(2, detail, 1003));
    }

    @Override
    public final Object getDefaultValue() {
        return -1;
    }
}
