/*
 * Holds one Retrofit instance in a static field. It is built when the class is first loaded and
 * rebuilt by init only when the base URL changes, so every caller shares the same client.
 */
package obfuscated.cache.pages;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pritedex.cardreader.DefaultApplication;
import com.pritedex.cardreader.R;

import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit clients of the app's server. The base URL is the string resource server_url, unless the
 * system property "cardreader.server_url" is set.
 */
public final class ApiClient {
    public static Retrofit client;
    private static String baseUrl;

    static {
        // DefaultApplication.instance must already be set when the class is first used, or class
        // loading fails.
        init(DefaultApplication.instance);
    }

    private ApiClient() {
    }

    /**
     * Builds the clients for the current server setting; they are kept while the setting stays the same.
     */
    public static synchronized void init(Context context) {
        // A set system property overrides the resource. Retrofit rejects a base URL that does not
        // end in "/", so either value must end that way.
        String url = System.getProperty("cardreader.server_url", context.getString(R.string.server_url));
        // When a client is already built for the same URL, it is kept, so repeated calls from the
        // entry points do no work.
        if (client != null && url.equals(baseUrl)) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        // Callbacks run on the main thread, as Retrofit does by itself on a device.
        client = new Retrofit.Builder()
                .baseUrl(url)
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Recorded only after build succeeds, so a URL that Retrofit rejected is tried again on
        // the next call.
        baseUrl = url;
    }

    /**
     * The fields every request carries: this app's package name.
     */
    public static HashMap<String, String> createParamMap() {
        // Returns a new map on every call, so callers can add their own fields without affecting
        // each other.
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", DefaultApplication.instance.getPackageName());
        return params;
    }
}
