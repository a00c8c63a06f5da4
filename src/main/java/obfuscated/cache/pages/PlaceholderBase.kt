/*
 * Open, memberless subclass of PlaceholderParent that other classes may extend.
 */
package obfuscated.cache.pages

open class PlaceholderBase : PlaceholderParent()
