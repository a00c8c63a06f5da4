/*
 * Adds nothing to MessageObserver, so each status text also appears as a short toast.
 */
package obfuscated.cache.pages

class StatusObserver(fragment: MainFragment) : MessageObserver(fragment)
