/*
 * Three enum markers, each a single instance compared by identity.
 */
package obfuscated.cache.pages

enum class CoroutineSingletons {
   COROUTINE_SUSPENDED,
   UNDECIDED,
   RESUMED
}
