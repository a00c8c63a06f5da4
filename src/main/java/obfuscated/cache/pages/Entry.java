/*
 * Immutable pair of a label and an EntryData value; the constructor takes the data before the
 * label.
 */
package obfuscated.cache.pages;

public final class Entry {
    public final String label;
    public final EntryData value;

    public Entry(EntryData data, String label) {
        this.value = data;
        this.label = label;
    }
}
