package obfuscated.cache.pages;

import android.content.Context;

public final class ServiceFactory implements ValueFactory {

    public final int kind;
    public final ValueSource factory;
    public final ValueSource source;
    /**
     * Kind 0 requires the factory to be a ContextFactory.
     */
    public ServiceFactory(ValueFactory factory, ValueSource source, int kind) {
        this.kind = kind;
        this.factory = factory;
        this.source = source;
    }

    @Override
    public Object get() {
        // Any kind other than 0 takes the default branch and needs source to be a ContextSource.
        switch (kind) {
            default:
                PooledExecutor executor = SharedExecutors.background;
                // The shared background executor must already be set, or this throws.
                Diagnostics.checkNotNull(executor);
                Context context = ((ContextSource) source).getContext();
                return new ContextSignalCollector(context, executor);
            case 0:
                ContextFactory factory = (ContextFactory) this.factory;
                // Throws NullPointerException early if factory is null.
                factory.getClass();
                PooledExecutor pooled = SharedExecutors.background;
                Diagnostics.checkNotNull(pooled);
                Context appContext = ((ContextSource) factory.contextSource).getContext();
                SignalCollector collector = new SignalCollector(appContext, pooled);
                TimeSource timeSource = (TimeSource) source.get();
                // The inner collector is wrapped with the fixed 10000L value and the source's
                // TimeSource.
                return new TimedSignalCollector(collector, 10000L, timeSource);
        }
    }
}
