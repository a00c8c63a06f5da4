/*
 * Coroutine context element whose implementers accept a result of any type and describe a context
 * as text.
 */
package obfuscated.cache.pages

import kotlin.coroutines.CoroutineContext

public interface CompletionCallback<S> : CoroutineContext.Element {

    public fun onResult(result: Any?)
    
    public fun describe(context: CoroutineContext): String
}
