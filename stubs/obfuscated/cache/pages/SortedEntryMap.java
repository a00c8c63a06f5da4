// Stand-in for a type of the protobuf runtime that only the library fragments use.
package obfuscated.cache.pages;

import java.util.List;
import java.util.Map;

public class SortedEntryMap {
    public List entries;
    public Map<Object, Object> overflow;

    public void freeze() {
    }

    public void put(Object key, Object value) {
    }
}
