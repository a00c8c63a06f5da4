// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

public final class DebugLogState {
    public static final Object lock = new Object();
    public static boolean enabled;
}
