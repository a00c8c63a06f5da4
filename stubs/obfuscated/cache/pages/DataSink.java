// Stand-in for a type of okio that only the library fragments use.
package obfuscated.cache.pages;

public interface DataSink {
    void write(byte[] source, int offset, int byteCount);
}
