/*
 * Reads, freezes and merges ProtoList fields stored at raw offsets inside message objects through
 * UnsafeFields.
 */
package obfuscated.cache.pages;

import java.util.List;

public final class ListAccessor extends ListFieldAccess {

    @Override
    public List getList(long position, Object object) {
        ProtoList list = (ProtoList) UnsafeFields.getObject(position, object);
        if (!list.isModifiable()) {
            int capacity = list.size();
            // A frozen list is replaced by a writable copy with double its size as capacity, or 10
            // when empty, and the copy is written back so later calls reuse it. For example, size
            // 4 gives capacity 8.
            list = list.copyWithCapacity(capacity == 0 ? 10 : capacity + capacity);
            UnsafeFields.putObject(position, object, list);
        }
        return list;
    }

    @Override
    public void makeImmutable(long position, Object object) {
        ((ProtoList) UnsafeFields.getObject(position, object)).freeze();
    }

    @Override
    public void mergeList(long offset, Object msg, Object otherMsg) {
        ProtoList list = (ProtoList) UnsafeFields.getObject(offset, msg);
        List other = (ProtoList) UnsafeFields.getObject(offset, otherMsg);
        int mineSize = list.size();
        int otherSize = other.size();
        // Appending happens only when both lists have elements. A frozen list is first copied with
        // room for both.
        if (mineSize > 0 && otherSize > 0) {
            if (!list.isModifiable()) {
                list = list.copyWithCapacity(otherSize + mineSize);
            }
            list.addAll(other);
        }

        // If this message's list is empty, the other message's list object is stored as is, so
        // both messages then hold the same list. Otherwise the merged list, possibly a new copy,
        // is stored.
        UnsafeFields.putObject(offset, msg, mineSize > 0 ? list : other);
    }
}
