/*
 * Context element whose key is the shared companion instance KEY.
 */
package obfuscated.cache.pages

class ScopeElement : BaseContextElement(KEY) {
    class ScopeElementKey : CoroutineContext.Key<ScopeElement> {}

    companion object {
        @JvmField
        val KEY = ScopeElementKey()
    }
}
