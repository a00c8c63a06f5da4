/*
 * Lists the two bitmap pixel formats a caller may ask to prefer.
 */
package obfuscated.cache.pages;

public enum BitmapFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565,
}
