// Stand-in for a type of Google's measurement (analytics) client that only the library fragments use.
package obfuscated.cache.pages;

public class MeasurementClient {
    public MeasurementProxy service;
}
