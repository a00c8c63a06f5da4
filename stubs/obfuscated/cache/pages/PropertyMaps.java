// Stand-in for a type of Firebase's encoders that only the library fragments use.
package obfuscated.cache.pages;

import java.util.HashMap;

public final class PropertyMaps {
    public static HashMap of(Class type, Object value) {
        return null;
    }
}
