// Stand-in for a type of the protobuf runtime that only the library fragments use.
package obfuscated.cache.pages;

import java.util.List;

public abstract class ListFieldAccess {
    public abstract List getList(long position, Object object);

    public abstract void makeImmutable(long position, Object object);

    public abstract void mergeList(long offset, Object msg, Object otherMsg);
}
