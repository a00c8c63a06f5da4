/*
 * A deprecated LegacyBase subclass whose int constructor ignores its argument.
 */
package obfuscated.cache.pages;

@Deprecated
public final class LegacyFactory extends LegacyBase {
    public LegacyFactory(int i) {
    }
}
