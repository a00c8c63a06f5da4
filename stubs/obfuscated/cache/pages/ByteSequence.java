// Stand-in for a type of okio that only the library fragments use.
package obfuscated.cache.pages;

public final class ByteSequence {
    public byte[] data;

    public static ByteSequence fromUtf8(String text) {
        return null;
    }
}
