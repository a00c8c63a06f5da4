// Stand-in for a type of one of the libraries that only the library fragments use.
package obfuscated.cache.pages;

public final class Diagnostics {
    public static void report(String tag, Throwable error) {
    }

    public static void checkNotNull(Object value) {
    }
}
