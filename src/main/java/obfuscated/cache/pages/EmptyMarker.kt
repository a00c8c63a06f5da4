/*
 * Interface with no members; implementing it only tags a type.
 */
package obfuscated.cache.pages

public interface EmptyMarker {
}
