// Stand-in for a type of the protobuf runtime that only the library fragments use.
package obfuscated.cache.pages;

import java.util.List;

public interface ProtoList extends List {
    boolean isModifiable();

    ProtoList copyWithCapacity(int capacity);

    void freeze();
}
