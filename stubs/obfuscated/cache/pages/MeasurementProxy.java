// Stand-in for a type of Google's measurement (analytics) client that only the library fragments use.
package obfuscated.cache.pages;

public interface MeasurementProxy {
    void setUserProperty(String name, String origin, ValueWrapper value, boolean setOnDevice, long timestamp);
}
