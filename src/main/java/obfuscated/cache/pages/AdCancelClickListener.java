/*
 * Each click dismisses the dialog this listener was built with; the activity stays open.
 */
package obfuscated.cache.pages;

import android.app.Dialog;
import android.view.View;

import obfuscated.app.lib.common.AdDialogHelper;

/**
 * Closes the ad dialog and stays in the app.
 */
public final class AdCancelClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public AdCancelClickListener(AdDialogHelper.OnAdClickListener listener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
