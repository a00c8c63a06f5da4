/*
 * Describes a job that lives in a coroutine context. It can be started and cancelled, and it
 * reports whether it is active and why it was cancelled. It can take children and runs handlers on
 * completion.
 */
package obfuscated.cache.pages

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle

public interface Job : CoroutineContext.Element{
    /**
     * As the companion Key, it lets a context look up its job with context[Job].
     */
    public companion object Key : CoroutineContext.Key<Job> {
        const val initialState = 0
    }

    public val isActive: Boolean

    public fun start(): Boolean
    public fun getCancellationException(): CancellationException

    public fun attachChild(child: ChildJob): ChildHandle

    public fun invokeOnCompletion(
            onCancelling: Boolean = false,
            invokeImmediately: Boolean = true,
            handler: JobNodeBase
    ): DisposableHandle

    public fun cancel(cause: CancellationException?)
}
