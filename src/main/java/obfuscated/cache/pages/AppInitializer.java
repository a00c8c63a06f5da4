/*
 * Each entry point calls this once; it forwards the application context to ApiClient.init, which
 * rebuilds nothing while the server URL stays the same.
 */
package obfuscated.cache.pages;

import android.content.Context;

/**
 * Readies what the app's entry points (MainActivity, FcmListenerService, AlarmWakeupReceiver) use:
 * the server clients for the current server setting.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Context context) {
        ApiClient.init(context.getApplicationContext());
    }
}
