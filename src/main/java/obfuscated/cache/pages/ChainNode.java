/*
 * Immutable linked node holding a timestamp and a name. Each node points to the node passed in as
 * next, so nodes form a chain.
 */
package obfuscated.cache.pages;

import javax.annotation.ParametersAreNonnullByDefault;

@Deprecated
@ParametersAreNonnullByDefault
public final class ChainNode {
    public final long timestamp;
    public final String name;
    public final ChainNode next;
    public ChainNode(long timestamp, String name, ChainNode next) {
        this.timestamp = timestamp;
        this.name = name;
        this.next = next;
    }
}
