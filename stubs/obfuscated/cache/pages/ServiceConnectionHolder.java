// Stand-in for a type of Google Play services that only the library fragments use.
package obfuscated.cache.pages;

public class ServiceConnectionHolder {
    public Object service;
}
