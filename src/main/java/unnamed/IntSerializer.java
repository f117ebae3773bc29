/*
 * Singleton converter for Int values. It passes values straight to the decoder or encoder and
 * describes them with a primitive descriptor named "kotlin.Int".
 */
package unnamed;

/**
 * IntSerializer - сериализатор значений kotlin.Int
 */
public final class IntSerializer implements Converter2 {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final SerialDescriptor descriptor = new PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT.INSTANCE);

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.f(decoder, "decoder");
        return decoder.decodeInt();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The value is cast to Number before the encoder check, so a non-Number value fails with
        // ClassCastException first.
        int intValue = ((Number) value).intValue();
        Intrinsics.f(encoder, "encoder");
        encoder.encodeInt(intValue);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
