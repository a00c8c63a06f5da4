// Stand-in for a type of the Kotlin standard library's coroutine context, as the library fragments' own CoroutineContext copy uses it.
package obfuscated.cache.pages

abstract class BaseContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
