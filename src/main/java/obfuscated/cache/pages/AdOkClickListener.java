/*
 * A tap empties the ad map it was given, closes the dialog and finishes the activity, in that
 * order.
 */
package obfuscated.cache.pages;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.Map;

import obfuscated.app.lib.common.AdDialogHelper;

/**
 * Confirms leaving: the shown ad's fields are spent, the dialog closes and so does the activity.
 */
public final class AdOkClickListener implements View.OnClickListener {
    private final Map<String, String> adParams;
    private final Dialog dialog;
    private final Activity activity;

    public AdOkClickListener(AdDialogHelper.OnAdClickListener listener, Map<String, String> adParams, Dialog dialog, Activity activity, String url) {
        this.adParams = adParams;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears the very map passed in, so its owner sees it empty afterwards; an unmodifiable
        // map would throw UnsupportedOperationException here.
        adParams.clear();
        dialog.dismiss();
        activity.finish();
    }
}
