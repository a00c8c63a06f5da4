// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class FutureOps {
    public static PendingResult submit(Object task, TaskExecutor executor) {
        return null;
    }

    public static FluentTask withTimeout(FluentTask future, long timeout, TimeUnit unit, ScheduledExecutorService executor) {
        return null;
    }

    public static FluentTask catching(FluentTask future, Class<?> exceptionType, SignalErrorHandler handler, TaskExecutor executor) {
        return null;
    }
}
