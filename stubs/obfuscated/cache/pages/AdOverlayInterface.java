// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface AdOverlayInterface {
    void pause();

    boolean isReady();

    void onStop();

    void onCreate(Bundle bundle);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void setFragmentTransaction(IObjectWrapper wrapper);

    void onStart();

    void onDestroy();

    void onResume();

    void onDestroyView();

    void onBackPressed();

    void onPause();

    void onRestart();

    void saveState(Bundle bundle);
}
