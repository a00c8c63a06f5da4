package obfuscated.cache.pages;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/** Callback that receives a view and its insets and returns the insets to use. */
public interface WindowInsetsListener {
    /**
     * Returning the insets unchanged leaves them as received.
     */
    WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets);
}
