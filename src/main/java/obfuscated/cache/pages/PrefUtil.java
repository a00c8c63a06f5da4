/*
 * Every caller here reads and writes one private preferences file named CardReader through the
 * application instance, so the screens, callbacks and tests share one set of keys.
 */
package obfuscated.cache.pages;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritedex.cardreader.DefaultApplication;

/**
 * The app's one SharedPreferences file.
 */
public final class PrefUtil {
    /**
     * The private constructor leaves only the static methods.
     */
    private PrefUtil() {
    }

    public static SharedPreferences getPreferences() {
        return DefaultApplication.instance.getSharedPreferences("CardReader", Context.MODE_PRIVATE);
    }

    /**
     * Milliseconds to wait before the app's service starts; 0 when the server has set none.
     */
    public static long getStartDelay() {
        // SettingsCallback stores StartDelay as a long, e.g. a server value of 1500 reads back as
        // 1500.
        return getPreferences().getLong("StartDelay", 0L);
    }

    public static void saveFcmToken(String token) {
        // apply updates memory at once and writes to disk in the background.
        getPreferences().edit().putString("NewFcmToken", token).apply();
    }
}
