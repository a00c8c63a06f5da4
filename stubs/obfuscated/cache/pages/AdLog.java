// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

public final class AdLog {
    public static void warn(String message, Throwable error) {
    }

    public static void info(String message) {
    }
}
