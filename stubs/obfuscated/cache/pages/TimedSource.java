// Stand-in for a type of one of the libraries that only the library fragments use.
package obfuscated.cache.pages;

public interface TimedSource {
    Descriptor getDescriptor();

    Object getClock();

    interface Descriptor {
        String getName();
    }
}
