/*
 * Makes kotlinx.serialization encode a Timestamp as a plain long of epoch milliseconds. Decoding
 * reads that long back into a new Timestamp, so a value survives a round trip unchanged.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Writes a Timestamp as its epoch milliseconds, a plain number.
 */
public final class TimestampSerializer implements KSerializer<Timestamp> {
    public static final TimestampSerializer INSTANCE = new TimestampSerializer();
    /**
     * The LONG primitive kind makes formats such as JSON write a bare number; the serial name
     * identifies this descriptor.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("unnamed.Timestamp", PrimitiveKind.LONG.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Timestamp value) {
        encoder.encodeLong(value.time);
    }

    @Override
    public Timestamp deserialize(Decoder decoder) {
        return new Timestamp(decoder.decodeLong());
    }
}
