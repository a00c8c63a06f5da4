/*
 * Wraps a call to PositionHandler.handle with a fixed index, so the call can be posted or run
 * later as a Runnable.
 */
package obfuscated.cache.pages;

public final class DeferredCall implements Runnable {
    public final PositionHandler owner;
    public final int index;

    public DeferredCall(PositionHandler owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        owner.handle(index);
    }
}
