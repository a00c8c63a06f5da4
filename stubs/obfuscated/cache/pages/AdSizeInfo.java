// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

import android.content.Context;

public class AdSizeInfo {
    public boolean fluid;
    public int width;
    public int height;

    public AdSizeInfo(Context context, AdDimension[] sizes) {
    }
}
