package obfuscated.cache.pages;

public final class CompositeProvider implements InstanceFactory {
    public final ValueProvider first;
    public final ValueProvider second;
    public final ValueProvider third;
    public final ValueProvider fourth;
    public final ValueProvider fifth;
    public final ValueProvider sixth;

    public CompositeProvider(ValueProvider first, ValueProvider second, ValueProvider third, ValueProvider fourth, ValueProvider fifth, ValueProvider sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object get() {
        // Builds a new AdEventHub on every call. The provider order must match the constructor:
        // click, impression, load, open, viewability, then reward.
        return new AdEventHub((ClickListenerSet) this.first.get(), (ImpressionListenerSet) this.second.get(), (LoadListenerSet) this.third.get(), (OpenListenerSet) this.fourth.get(), (ViewabilityListenerSet) this.fifth.get(), (RewardListenerSet) this.sixth.get());
    }
}
