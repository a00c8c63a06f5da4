/*
 * Subclasses override handleMessage and hideLoading, which do nothing here. Every message sent to
 * handler reaches handleMessage on the main thread and is always reported as handled.
 */
package obfuscated.cache.pages;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

/**
 * The app's activity base: its handler hands each message to handleMessage on the main thread.
 */
public class BaseActivity extends FragmentActivity {
    public final String TAG = getClass().getSimpleName();

    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        handleMessage(msg);
        return true;
    });

    public void handleMessage(Message msg) {
    }

    public void hideLoading() {
    }
}
