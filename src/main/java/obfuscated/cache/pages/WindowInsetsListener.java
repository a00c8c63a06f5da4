package obfuscated.cache.pages;

import android.view.View;

/** Callback that receives a view and its insets and returns the insets to use. */
public interface WindowInsetsListener {
    /**
     * Returning the insets unchanged leaves them as received.
     */
    ViewInsets onApplyInsets(View v, ViewInsets insets);
}
