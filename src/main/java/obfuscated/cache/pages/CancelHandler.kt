/*
 * Cancels the wrapped Retrofit call each time it is invoked, ignoring the throwable passed in.
 */
package obfuscated.cache.pages

class CancelHandler(private val apiCall: retrofit2.Call<*>) : kotlin.jvm.internal.Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        apiCall.cancel()
    }
}
