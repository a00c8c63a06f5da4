// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

import android.content.Context;

public final class DebugLogUpdater {
    public DebugLogUpdater(Context context) {
    }

    public Object updateEnablement() {
        return null;
    }
}
