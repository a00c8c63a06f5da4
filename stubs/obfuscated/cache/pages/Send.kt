// Stand-in for a type of kotlinx.coroutines that only the library fragments use.
package obfuscated.cache.pages

interface Send<E> {
    fun tryResume(value: Any): Symbol?

    fun completeResumeSend(element: E)

    fun getOfferResult(): Any

    fun prepare()

    fun takeResult(): Any

    fun complete(closed: Closed<*>)
}
