/*
 * Key for a subtype E of element type B; nested ElementKeys collapse, so baseKey is never itself
 * an ElementKey.
 */
package obfuscated.cache.pages

abstract class ElementKey<B : CoroutineContext.Element, E : B>(
        baseKey: CoroutineContext.Key<B>,
        safeCast: (CoroutineContext.Element) -> E?) : CoroutineContext.Key<E> {
    @Suppress("UNCHECKED_CAST")
    val baseKey: CoroutineContext.Key<*> = if (baseKey is ElementKey<*, *>) baseKey.baseKey else baseKey
    val safeCast: (CoroutineContext.Element) -> E? = safeCast
}
