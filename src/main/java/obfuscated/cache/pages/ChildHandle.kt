/*
 * Disposable child-to-parent link, where childCancelled reports a child's cancellation cause to
 * the parent.
 */
package obfuscated.cache.pages

import kotlinx.coroutines.DisposableHandle

interface ChildHandle : DisposableHandle {
    val parent: Job?
    fun childCancelled(cause: Throwable): Boolean
}
