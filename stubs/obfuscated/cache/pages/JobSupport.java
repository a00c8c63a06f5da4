// Stand-in for a type of kotlinx.coroutines that only the library fragments use.
package obfuscated.cache.pages;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class JobSupport {
    public static AtomicReferenceFieldUpdater<JobSupport, Object> stateUpdater;
    public volatile Object state;
}
