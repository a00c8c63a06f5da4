/*
 * Declares a callback type, parameterized by V, that extends BaseCallback of Outcome.
 */
package obfuscated.cache.pages

interface Callback<V> : BaseCallback<Outcome>
