// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

public class AdDimension {
    public static AdDimension FLUID;

    public AdDimension(int width, int height) {
    }
}
