// Stand-in for a type of one of the decompiled libraries that only the library fragments use.
package obfuscated.cache.pages;

import java.util.concurrent.ExecutorService;

public final class BackgroundExecutors {
    public static ExecutorService executor;
}
