// Stand-in for a type of Firebase's encoders that only the library fragments use.
package obfuscated.cache.pages;

public class TimeWindow {
    public long startMs;
    public long endMs;
}
