// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

import android.webkit.WebView;

public final class SessionViewState {
    public long lastUpdate;
    public int state;

    public WebView getWebView() {
        return null;
    }
}
