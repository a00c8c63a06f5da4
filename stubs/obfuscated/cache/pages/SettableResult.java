// Stand-in for a type of one of the libraries that only the library fragments use.
package obfuscated.cache.pages;

public interface SettableResult {
    boolean cancel(boolean mayInterrupt);

    boolean set(Object value);

    boolean setException(Throwable error);
}
