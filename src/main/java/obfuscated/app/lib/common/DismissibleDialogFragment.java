package obfuscated.app.lib.common;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that its host can dismiss from outside.
 */
public class DismissibleDialogFragment extends DialogFragment {
    public void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        dismiss();
    }
}
