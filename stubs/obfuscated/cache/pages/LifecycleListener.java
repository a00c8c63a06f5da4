// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

import android.content.Context;

public interface LifecycleListener {
    void onDestroy(Context context);

    void onResume(Context context);

    void onPause(Context context);
}
