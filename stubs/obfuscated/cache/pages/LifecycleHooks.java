// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

public interface LifecycleHooks {
    void onPause();

    void onStart();

    void onResume();

    void onDestroy();

    void onStop();
}
