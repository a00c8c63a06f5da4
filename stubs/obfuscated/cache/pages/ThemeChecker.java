// Stand-in for an internal AppCompat helper that only the library fragments use.
package obfuscated.cache.pages;

import android.content.Context;
import android.view.View;

public final class ThemeChecker {
    public static void checkTheme(Context context, View view) {
    }
}
