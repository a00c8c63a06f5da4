package obfuscated.cache.pages

/**
 * Base64
 */
object Base64 {
    /**
     * Index i holds the symbol for the 6-bit value i, so 'A' is 0 and '/' is 63.
     */
    @JvmField
    val standardAlphabet: ByteArray = ByteSequence.fromUtf8(
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data

    init {
        // URL-safe alphabet; the result is not kept
        ByteSequence.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_")
    }
}
