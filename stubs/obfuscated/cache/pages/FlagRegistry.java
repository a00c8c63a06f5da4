// Stand-in for a type of one of the libraries that only the library fragments use.
package obfuscated.cache.pages;

public final class FlagRegistry {
    public static FlagRegistry instance;
    public Supplier supplier;

    public interface Supplier {
        Object provide();
    }
}
