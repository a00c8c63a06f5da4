// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

import java.util.Map;

public final class FlagStore {
    public static FlagStore instance;
    public Map values;
}
