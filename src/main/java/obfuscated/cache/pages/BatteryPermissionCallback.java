/*
 * Keeps the activity it was created with. Of the two ResultCallback methods it acts only in
 * onComplete; onResult ignores its text.
 */
package obfuscated.cache.pages;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Once the battery prompt is confirmed, asks the system to exempt the app from battery
 * optimisation.
 */
public final class BatteryPermissionCallback implements ResultCallback {
    private final Activity activity;

    public BatteryPermissionCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
    }

    @Override
    public void onComplete() {
        // The data URI is "package:" followed by this app's package name, which names the app to
        // exempt. The stored activity must still be alive to start the screen.
        activity.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
