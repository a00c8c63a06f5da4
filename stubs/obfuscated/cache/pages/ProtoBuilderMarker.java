// Stand-in for a type of the protobuf runtime that only the library fragments use.
package obfuscated.cache.pages;

public interface ProtoBuilderMarker {
}
