package obfuscated.app.lib.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * A Glide request that loads an app resource or a URL.
 */
public class GlideRequestBuilder<T> extends RequestBuilder<T> {
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public GlideRequestBuilder<T> loadResource(int resourceId) {
        return (GlideRequestBuilder<T>) load(resourceId);
    }

    public GlideRequestBuilder<T> loadUrl(String url) {
        return (GlideRequestBuilder<T>) load(url);
    }
}
