/*
 * Produces request signals for one ad unit by running work on a shared task executor. collect
 * submits a SignalCallable built from this object. fetchSignals submits a SignalRequestTask and
 * may bound it with a millisecond timeout scheduled on the separate ScheduledExecutorService. It
 * then hands any Throwable to a SignalErrorHandler on the task executor. The tasks receive this
 * object and read the final fields set in the constructor.
 */
package obfuscated.cache.pages;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AdRequestSignals implements SignalSource {

    /**
     * Runs the signal tasks and the error handler; the ScheduledExecutorService below drives the
     * timeout in fetchSignals.
     */
    public final TaskExecutor scheduler;
    public final ScheduledExecutorService executor;
    public final String adUnitId;
    public final SignalSettings signalConfig;
    public final Context context;
    public final DeviceClock clock;
    public final RequestBuilderFactory requestFactory;
    public final TimeoutSettings timeoutConfig;
    public final EventLogger logger;
    public AdRequestSignals(PooledExecutor sourcePool, ScheduledExecutorService executor, String adUnitId, SignalSettings signalConfig, Context context, DeviceClock clock, RequestBuilderFactory requestFactory, TimeoutSettings timeoutConfig, EventLogger logger) {
        // The PooledExecutor passed in is kept as the TaskExecutor that the tasks run on.
        this.scheduler = sourcePool;
        this.executor = executor;
        this.adUnitId = adUnitId;
        this.signalConfig = signalConfig;
        this.context = context;
        this.clock = clock;
        this.requestFactory = requestFactory;
        this.timeoutConfig = timeoutConfig;
        this.logger = logger;
    }

    @Override
    public PendingResult collect() {
        return FutureOps.submit(new SignalCallable(this), this.scheduler);
    }

    @Override
    public int getSignalType() {
        return 32;
    }

    /**
     * All five arguments go to the task unchanged, and adFormat also goes to the error handler.
     */
    public FluentTask fetchSignals(String adFormat, List formats, Bundle extrasBundle, boolean useCache, boolean persist) {
        SignalRequestTask task = new SignalRequestTask(this, adFormat, formats, extrasBundle, useCache, persist);
        FluentTask future = FluentTask.from(FutureOps.submit(task, this.scheduler));
        FlagStore config = FlagStore.instance;
        // Both flag values are unboxed from FlagStore, so each key must be present there. The
        // timeout is added only when skipSignalTimeout is false.
        if (!(Boolean) config.values.get(AdFlags.skipSignalTimeout)) {
            long timeout = (Long) config.values.get(AdFlags.signalTimeoutMs);
            future = FutureOps.withTimeout(future, timeout, TimeUnit.MILLISECONDS, executor);
        }
        // Any Throwable from the task or from the timeout is passed to a SignalErrorHandler built
        // with 1 and the ad format.
        return FutureOps.catching(future, Throwable.class, new SignalErrorHandler(1, adFormat), this.scheduler);
    }
}
