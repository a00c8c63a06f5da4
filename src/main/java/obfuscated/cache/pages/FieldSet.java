/*
 * Holds field values keyed by FieldKey descriptors in a FieldEntryMap and rejects any value whose
 * class does not match the field's Java type. addField checks each value before storing it, and
 * copies the list first for a repeated field. clone rebuilds a fresh set through addField, so
 * every copied value is checked again. equals and hashCode delegate to the map. The int
 * constructor builds an empty map and freezes it at once.
 */
package obfuscated.cache.pages;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Map of field values keyed by field descriptors; every stored value is checked against the
 * Java type of its field.
 */
public final class FieldSet {

    public static final int DEFAULT_TAG = 0;

    /**
     * Entries sit in a sorted entries list plus an overflow map, and both must be walked to reach
     * every field.
     */
    public final FieldEntryMap fields;
    /**
     * Records that the fields map has been frozen.
     */
    public boolean immutable;

    public final int hashCode() {
        return this.fields.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof FieldSet)) {
            return false;
        }

        FieldSet other = (FieldSet) o;
        return fields.equals(other.fields);
    }

    @Override
    public final Object clone() {
        // The clone starts from a new map of capacity 16 and is not frozen, even when this set is.
        FieldSet clone = new FieldSet();
        for (int i = 0; i < this.fields.entries.size(); i++) {
            Map.Entry entry = (Map.Entry) this.fields.entries.get(i);
            clone.addField((FieldKey) entry.getKey(), entry.getValue());
        }

        SortedEntryMap map = this.fields;

        // An empty overflow map is replaced by a shared empty entry set, so the loop simply does
        // nothing.
        for (Map.Entry overflowEntry : (map.overflow.isEmpty() ? EmptySets.ENTRIES : map.overflow.entrySet())) {
            clone.addField((FieldKey) overflowEntry.getKey(), overflowEntry.getValue());
        }

        return clone;
    }

    /**
     * Throws if the value does not match the Java type of the descriptor's field type.
     */
    public static final void checkType(FieldKey descriptor, Object value) {
        WireFieldType fieldType = descriptor.getFieldType();
        // Dereferencing value makes a null value fail with NullPointerException before any type
        // check.
        value.getClass();
        checked:
        {
            boolean matches;
            // Cases follow the ordinal of the Java type enum, so they depend on the order of its
            // constants.
            switch (fieldType.javaType.ordinal()) {
                case 0:
                    matches = value instanceof Integer;
                    break;
                case 1:
                    matches = value instanceof Long;
                    break;
                case 2:
                    matches = value instanceof Float;
                    break;
                case 3:
                    matches = value instanceof Double;
                    break;
                case 4:
                    matches = value instanceof Boolean;
                    break;
                case 5:
                    matches = value instanceof String;
                    break;
                // Case 6 accepts a ByteChunk or a byte array, case 7 an Integer or an EnumValue,
                // and case 8 only a MessageValue. Anything else breaks out to the exception.
                case 6:
                    if (!(value instanceof ByteChunk) && !(value instanceof byte[])) {
                        break checked;
                    }

                    return;
                case 7:
                    if (!(value instanceof Integer) && !(value instanceof EnumValue)) {
                        break checked;
                    }

                    return;
                case 8:
                    if (value instanceof MessageValue) {
                        return;
                    }
                    break checked;
                default:
                    break checked;
            }

            if (matches) {
                return;
            }
        }

        // Reached on every mismatch. For example, a Long for a field whose type ordinal is 0 fails
        // because that case expects Integer. The message gives the field number and both types.
        throw new IllegalArgumentException(
                String.format(
                        "Wrong object type used with protocol message reflection.\n"
                                + "Field number: %d, field java type: %s, value type: %s\n",
                        descriptor.getNumber(),
                        descriptor.getFieldType().javaType,
                        value.getClass().getName()));
    }

    /**
     * Stores the value for the field; a repeated field's list is copied and each element checked.
     */
    public final void addField(FieldKey descriptor, Object object) {
        // A repeated field must be given a List. The list is copied before its elements are
        // checked, so later changes to the caller's list do not reach this set. One bad element
        // rejects the whole list before anything is stored.
        if (descriptor.isRepeated()) {
            if (!(object instanceof List)) {
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }

            ArrayList arrayList = new ArrayList();
            arrayList.addAll((List) object);
            int size = arrayList.size();

            for (int i = 0; i < size; ++i) {
                Object element = arrayList.get(i);
                checkType(descriptor, element);
            }

            object = arrayList;
        } else {
            checkType(descriptor, object);
        }

        fields.put(descriptor, object);
    }

    static {
        new FieldSet(DEFAULT_TAG);
    }

    public FieldSet() {
        this.fields = new FieldEntryMap(16);
    }

    /**
     * Creates an empty map with capacity 0 and freezes it right away, so this set is read-only
     * from the start.
     */
    public FieldSet(int numberOfBits) {
        this.fields = new FieldEntryMap(0);
        if (!this.immutable) {
            this.fields.freeze();
            this.immutable = true;
        }

        if (!this.immutable) {
            this.fields.freeze();
            this.immutable = true;
        }
    }

}
