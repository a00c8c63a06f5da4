/*
 * A namespace only: the private constructor prevents instances, and the nested interface declares
 * no methods to implement.
 */
package obfuscated.app.lib.common;

/**
 * Holds the listener type that the back-press ad dialog's buttons are given.
 */
public final class AdDialogHelper {
    private AdDialogHelper() {
    }

    /**
     * Marks the owner of an ad dialog's clicks.
     */
    public interface OnAdClickListener {
    }
}
