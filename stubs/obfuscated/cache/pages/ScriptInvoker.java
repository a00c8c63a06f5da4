// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

import android.webkit.WebView;

public final class ScriptInvoker {
    public static void invoke(WebView webView, String method, String argument) {
    }
}
