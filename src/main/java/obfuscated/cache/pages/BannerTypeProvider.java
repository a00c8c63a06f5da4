/*
 * Supplies the constant string "banner" on every call to get.
 */
package obfuscated.cache.pages;

public final class BannerTypeProvider implements ValueFactory {
    @Override
    public Object get() {
        return "banner";
    }
}
