// Stand-in for a type of the Kotlin standard library's coroutine context, as the library fragments' own CoroutineContext copy uses it.
package obfuscated.cache.pages

interface ContinuationInterceptor : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ContinuationInterceptor>
}
