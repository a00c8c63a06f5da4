// Stand-in for a type of one of the libraries that only the library fragments use.
package obfuscated.cache.pages;

public interface FlagValues {
    Object read();
}
