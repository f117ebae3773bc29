/*
 * Serializes byte values through one shared instance whose descriptor names the primitive
 * kotlin.Byte kind; serialize narrows the incoming Number to a byte before handing it to the
 * encoder.
 */
package unnamed;

/**
 * Serializer for Byte values.
 */
public final class ByteSerializer implements ValueSerializer {

    public static final SerialDescriptor descriptor =
            new PrimitiveDescriptor("kotlin.Byte", PrimitiveKinds.BYTE.INSTANCE);

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.f(decoder, "decoder");
        return decoder.z();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A value that is not a Number throws ClassCastException; an Integer 300 narrows to 44.
        byte b = ((Number)value).byteValue();
        Intrinsics.f(encoder, "encoder");
        encoder.k(b);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public static final ByteSerializer INSTANCE = new ByteSerializer();
}
