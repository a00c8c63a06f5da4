/*
 * Forwards destroy, resume and pause events to a held AdWebView and does nothing when it is null;
 * the Context argument is not used.
 */
package obfuscated.cache.pages;

import android.content.Context;

public final class WebViewLifecycle implements LifecycleListener {
    public final AdWebView webView;

    public WebViewLifecycle(AdWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onDestroy(Context context) {
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public final void onResume(Context context) {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public final void onPause(Context context) {
        if (webView != null) {
            webView.onPause();
        }
    }
}
