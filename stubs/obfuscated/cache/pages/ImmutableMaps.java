// Stand-in for a type of Firebase's encoders that only the library fragments use.
package obfuscated.cache.pages;

import java.util.Map;

public final class ImmutableMaps {
    public static Map copyOf(Map map) {
        return null;
    }
}
