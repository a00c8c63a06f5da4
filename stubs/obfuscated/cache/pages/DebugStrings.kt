// Stand-in for a type of kotlinx.coroutines that only the library fragments use.
package obfuscated.cache.pages

object DebugStrings {
    @JvmStatic
    fun hexAddress(value: Any): String = ""
}

/**
 * Always empty here, unlike kotlinx.coroutines, which gives the object's identity hash code in
 * hex.
 */
val Any.hexAddress: String
    get() = ""
