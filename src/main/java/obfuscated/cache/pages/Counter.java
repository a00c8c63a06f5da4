/*
 * Holds one mutable int count starting at zero; the int constructor ignores its argument.
 */
package obfuscated.cache.pages;

public final class Counter {
    public int count;

    public Counter() {
    }

    public Counter(int i) {
    }
}
