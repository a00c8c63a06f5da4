/*
 * Behaves exactly like MessageObserver for the fragment it is given.
 */
package obfuscated.cache.pages

class ErrorObserver(fragment: MainFragment) : MessageObserver(fragment)
