// Stand-in for a type of Google's measurement (analytics) client that only the library fragments use.
package obfuscated.cache.pages;

import java.util.HashMap;

public abstract class KeyedRecord {
    public static HashMap parse(String str) {
        return null;
    }

    public abstract HashMap toMap();
}
