/*
 * Takes the activity only for its package name, plus a launcher registered by the caller;
 * launching through it routes the settings screen's return to that launcher's callback.
 */
package obfuscated.cache.pages;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Opens the system screen that lets the app draw over other apps; the launcher's callback checks
 * the permission on return.
 */
public final class OverlayPermissionClickListener implements View.OnClickListener {
    private final Activity activity;
    private final ActivityResultLauncher<Intent> launcher;

    public OverlayPermissionClickListener(Activity activity, ActivityResultLauncher<Intent> launcher) {
        this.activity = activity;
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        // The package: URI, built from this app's package name, opens the setting for this app
        // alone rather than the list of all apps.
        launcher.launch(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())));
    }
}
