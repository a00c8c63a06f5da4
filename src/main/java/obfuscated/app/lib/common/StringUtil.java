package obfuscated.app.lib.common;

/** String helpers. */
public final class StringUtil {
    private StringUtil() {
    }

    /** The two strings one after the other. */
    public static String join(String first, String second) {
        return first + second;
    }
}
