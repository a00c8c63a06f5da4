package obfuscated.app.lib.common;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that its host can dismiss from outside.
 */
public class DismissibleDialogFragment extends DialogFragment {
    /**
     * Dismisses the dialog; allowStateLoss lets it happen after the state was saved.
     */
    public void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
