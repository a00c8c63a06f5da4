/*
 * A Callable whose work depends on kind: 0 configures a WebSettings object with a Context and
 * returns TRUE, and any other kind builds a RequestResult from a RequestContext and a string key.
 * target and argument must have the types the chosen branch casts to, or call throws
 * ClassCastException.
 */
package obfuscated.cache.pages;

import android.content.Context;
import android.webkit.WebSettings;

import java.util.concurrent.Callable;

public final class WebSettingsTask implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public WebSettingsTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (kind) {
            case 0:
                WebSettings webSettings = (WebSettings) target;
                Context context = (Context) argument;
                // The database path is resolved through the context, so it lands in the app's
                // private databases directory.
                webSettings.setDatabasePath(context.getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath());
                webSettings.setDatabaseEnabled(true);
                webSettings.setDomStorageEnabled(true);
                // Built-in zoom is on but its on-screen controls are hidden, so pinch zoom works
                // without buttons.
                webSettings.setDisplayZoomControls(false);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setSupportZoom(true);
                // Text zoom is fixed at 100 percent only when the flag is set; otherwise the
                // existing text zoom is left as it was.
                if (((Boolean) ClientConfig.instance.flags.get(Flags.FIXED_TEXT_ZOOM)).booleanValue()) {
                    webSettings.setTextZoom(100);
                }
                webSettings.setAllowContentAccess(false);
                return Boolean.TRUE;
            default:
                RequestContext requestContext = (RequestContext) target;
                return new RequestResult(new KeyedRequest(requestContext, (String) argument));
        }
    }
}
