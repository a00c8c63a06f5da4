/*
 * Each call builds and shows a new AlertDialog with the message and a single OK button, so
 * repeated calls stack dialogs.
 */
package obfuscated.cache.pages;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a message in a dialog over the activity; its OK button completes the callback, if any.
 */
public final class MessageDialog {
    private final Activity activity;

    public MessageDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String message, ResultCallback callback) {
        // The builder takes the activity, since a dialog's window needs an activity's context
        // rather than the application's.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A null callback, as ShareClickListener passes, makes OK only close the
                    // dialog.
                    if (callback != null) {
                        callback.onComplete();
                    }
                })
                .show();
    }
}
