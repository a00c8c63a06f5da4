// Stand-in for a type of Google Play services that only the library fragments use.
package obfuscated.cache.pages;

public final class MessengerRpc {
    public static int requestCount;
}
