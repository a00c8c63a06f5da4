/*
 * Mutable cursor state tied to a ParseContext, which must not be null. The other fields start at
 * zero or null.
 */
package obfuscated.cache.pages;

import java.util.Objects;

public final class ReaderState {
    public int index;
    public long lastValue;
    public Object pending;

    public final ParseContext reader;

    public ReaderState(ParseContext reader) {
        Objects.requireNonNull(reader);
        this.reader = reader;
    }
}
