// Stand-in for a type of Google Play services that only the library fragments use.
package obfuscated.cache.pages;

public interface ResultLoader {
    ServiceResult load() throws RemoteCallException;
}
