/*
 * Builds a new AdEventHub on each get call from six listener-set providers kept in fields. Each
 * call asks every provider for its value in constructor order and casts it to the listener-set
 * type the hub expects. A provider that yields another type therefore fails with
 * ClassCastException when get runs, not when this object is built.
 */
package obfuscated.cache.pages;

public final class CompositeProvider implements InstanceFactory {
    public final ValueProvider clickProvider;
    public final ValueProvider impressionProvider;
    public final ValueProvider loadProvider;
    public final ValueProvider openProvider;
    public final ValueProvider viewabilityProvider;
    public final ValueProvider rewardProvider;

    public CompositeProvider(ValueProvider clickProvider, ValueProvider impressionProvider, ValueProvider loadProvider, ValueProvider openProvider, ValueProvider viewabilityProvider, ValueProvider rewardProvider) {
        this.clickProvider = clickProvider;
        this.impressionProvider = impressionProvider;
        this.loadProvider = loadProvider;
        this.openProvider = openProvider;
        this.viewabilityProvider = viewabilityProvider;
        this.rewardProvider = rewardProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached here, so every call runs all six providers again; whether two hubs
        // share listener sets depends only on what the providers return.
        return new AdEventHub((ClickListenerSet) this.clickProvider.get(), (ImpressionListenerSet) this.impressionProvider.get(), (LoadListenerSet) this.loadProvider.get(), (OpenListenerSet) this.openProvider.get(), (ViewabilityListenerSet) this.viewabilityProvider.get(), (RewardListenerSet) this.rewardProvider.get());
    }
}
