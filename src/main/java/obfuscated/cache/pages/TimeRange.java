/*
 * Start and end times kept under integer keys 0 and 1 of a map, read from a string by parse and
 * written back by toMap.
 */
package obfuscated.cache.pages;

import java.util.HashMap;

public final class TimeRange extends KeyedRecord {
    public Long endMs;
    public Long startMs;

    public TimeRange(String str) {
        HashMap map = KeyedRecord.parse(str);
        // If parse returns null both fields stay null, and a key missing from the map leaves its
        // field null.
        if (map != null) {
            this.startMs = (Long) map.get(0);
            this.endMs = (Long) map.get(1);
        }
    }

    @Override
    public final HashMap toMap() {
        HashMap map = new HashMap();
        // These keys must match the ones the constructor reads.
        map.put(0, this.startMs);
        map.put(1, this.endMs);
        return map;
    }
}
