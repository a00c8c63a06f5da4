/*
 * Marks a continuation as completed by cancellation. When no cause is given, it uses a
 * CancellationException naming the continuation. It also carries a flag for whether the
 * continuation was resumed.
 */
package obfuscated.cache.pages

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation

class CancelledContinuation(
        continuation: Continuation<*>,
        cause: Throwable?,
        handled: Boolean
) : CompletedExceptionally(
        cause ?: CancellationException("Continuation $continuation was cancelled normally"),
        handled
) {
    // Updated atomically through resumedUpdater
    @Volatile
    private var _resumed = 0

    companion object {
        @JvmField
        val resumedUpdater: AtomicIntegerFieldUpdater<CancelledContinuation> =
                AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation::class.java, "_resumed")
    }
}
