// Stand-in for a type of Google Play services that only the library fragments use.
package obfuscated.cache.pages;

public final class Checks {
    public static void checkNotNull(Object value) {
    }
}
