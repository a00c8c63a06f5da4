// Stand-in for a type of Firebase's encoders that only the library fragments use.
package obfuscated.cache.pages;

import java.io.IOException;

public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
