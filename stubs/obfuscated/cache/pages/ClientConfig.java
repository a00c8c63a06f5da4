// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

import java.util.Map;

public final class ClientConfig {
    public static ClientConfig instance;
    public Map flags;
}
