// Stand-in for a type of Firebase's encoders that only the library fragments use.
package obfuscated.cache.pages;

import java.util.Map;

public final class EncodedField {
    public EncodedField(String name, Map properties) {
    }
}
