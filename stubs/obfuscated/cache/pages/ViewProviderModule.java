// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

import android.view.View;

public class ViewProviderModule {
    public View view;
}
