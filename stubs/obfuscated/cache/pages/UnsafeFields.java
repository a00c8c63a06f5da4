// Stand-in for a type of the protobuf runtime that only the library fragments use.
package obfuscated.cache.pages;

public final class UnsafeFields {
    public static Object getObject(long offset, Object object) {
        return null;
    }

    public static void putObject(long offset, Object object, Object value) {
    }
}
