// Stand-in for a type of Google Play services that only the library fragments use.
package obfuscated.cache.pages;

public class RemoteCallException extends Exception {
    public RemoteCallException(Throwable cause) {
        super(cause);
    }
}
