/*
 * Built with the link, the dialog and the activity used to launch the link. A tap fires a VIEW
 * intent for the link and then dismisses the dialog, leaving the activity open.
 */
package obfuscated.cache.pages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the ad's link and closes the ad dialog.
 */
public final class AdImageClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Activity activity;
    private final String url;

    public AdImageClickListener(Dialog dialog, Activity activity, String url) {
        this.dialog = dialog;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // If no app handles the link, startActivity throws ActivityNotFoundException before the
        // dismiss, so the dialog stays open.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        dialog.dismiss();
    }
}
