/*
 * Encodes a TimeWindow's start and end as two named fields, tagged 1 and 2.
 */
package obfuscated.cache.pages;

import java.io.IOException;
import java.util.HashMap;

public final class TimestampEncoder implements ValueEncoder {
    public static final TimestampEncoder INSTANCE = new TimestampEncoder();
    public static final EncodedField endField;
    public static final EncodedField startField;

    static {
        // The descriptors are built once at class load, each pairing a field name with an
        // immutable copy of a map from FieldTag to its tag.
        HashMap map = PropertyMaps.of(FieldTag.class, new FieldTagImpl(1));
        startField = new EncodedField("startMs", ImmutableMaps.copyOf(map));
        HashMap map2 = PropertyMaps.of(FieldTag.class, new FieldTagImpl(2));
        endField = new EncodedField("endMs", ImmutableMaps.copyOf(map2));
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        TimeWindow range = (TimeWindow) value;
        EncoderContext context = (EncoderContext) encoderContext;
        // Start is added before end; the casts above throw unless value is a TimeWindow and the
        // context an EncoderContext.
        context.add(startField, range.startMs);
        context.add(endField, range.endMs);
    }
}
