// Stand-in for a type of Firebase's encoders that only the library fragments use.
package obfuscated.cache.pages;

public interface EncoderContext {
    void add(EncodedField field, long value);
}
