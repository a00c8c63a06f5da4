package obfuscated.cache.pages

/**
 * A job link that also exposes its parent, which may be null.
 */
interface ChildHandle : Job2 {
    val parent: Job?
    fun childCancelled(cause: Throwable): Boolean
}
