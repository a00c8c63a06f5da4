/*
 * Abstract base exposing a key and a value as strings, both supplied by subclasses.
 */
package obfuscated.cache.pages;

public abstract class ResourceDescriptor {
    public abstract String getKey();

    public abstract String getValue();
}
