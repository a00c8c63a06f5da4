/*
 * A registry with no handlers: hasHandler is always false, and getHandler always throws
 * IllegalStateException.
 */
package obfuscated.cache.pages;

public final class EmptyRegistry implements TypeHandlerRegistry {
    @Override
    public final TypeHandler getHandler(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean hasHandler(Class cls) {
        return false;
    }
}
