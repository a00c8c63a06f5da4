/*
 * Abstract lock-free linked list node; subclasses define completion and resumption, while
 * cancellation defaults to doing nothing.
 */
package obfuscated.cache.pages

import kotlinx.coroutines.internal.LockFreeLinkedListNode

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
abstract class LockFreeTask : LockFreeLinkedListNode() {
    abstract fun getQueue(): Symbol?
    abstract fun complete()
    abstract fun performInversion(): Any?
    abstract fun resume(task: Closed<*>)
    open fun onCancelled() {}
}
