// Stand-in for a type of kotlinx.coroutines that only the library fragments use.
package obfuscated.cache.pages;

public final class Symbol {
    /**
     * The name is dropped here, unlike kotlinx.coroutines, which keeps it for toString.
     */
    public Symbol(String symbol) {
    }
}
