/*
 * Empty generic marker interface with one type parameter and no methods.
 */
package obfuscated.cache.pages;

public interface Marker<T> {
}
