// Stand-in for a type of the Kotlin standard library's coroutine context, as the library fragments' own CoroutineContext copy uses it.
package obfuscated.cache.pages

class CombinedContext(element: CoroutineContext.Element, left: CoroutineContext) : CoroutineContext {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null

    override fun <R> fold(initial: R, operation: Function2<R, CoroutineContext.Element, R>): R = initial

    override fun plus(context: CoroutineContext): CoroutineContext = this

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
}
