/*
 * Marks a closed channel: each send-side hook is a no-op or returns the shared resume token or
 * this object, and getCloseCause turns a missing cause into ChannelClosedException.
 */
package obfuscated.cache.pages

import java.util.concurrent.CancellationException

class Closed<E>(closeCause: CancellationException?) : LockFreeTask(), Send<E> {
    @JvmField
    val closeCause: Throwable? = closeCause

    override fun tryResume(value: Any): Symbol {
        return ShareHelper.RESUME_TOKEN
    }

    override fun completeResumeSend(element: E) {}
    override fun getOfferResult(): Any {
        return this
    }

    override fun prepare() {}
    override fun takeResult(): Any {
        return this
    }

    override fun complete(closed: Closed<*>) {}
    override fun complete() {}
    override fun performInversion(): Any? = null
    override fun resume(task: Closed<*>) {}
    override fun getQueue(): Symbol {
        return ShareHelper.RESUME_TOKEN
    }

    fun getCloseCause(): Throwable {
        // With no cause stored, each call builds a fresh ChannelClosedException, so successive
        // calls return different instances.
        return closeCause ?: ChannelClosedException()
    }

    override fun toString(): String {
        return "Closed@" + DebugStrings.hexAddress(this) + "[" + closeCause + "]"
    }
}
