// Stand-in for a type of the protobuf runtime that only the library fragments use.
package obfuscated.cache.pages;

import java.util.Map;
import java.util.Set;

public final class EmptySets {
    public static Set<Map.Entry<Object, Object>> ENTRIES;
}
