// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

import java.util.Collection;

public final class SessionRegistry {
    public static SessionRegistry instance;
    public Collection sessions;
}
