/*
 * Maps a Boolean to and from a serialization format by forwarding to the encoder's and decoder's
 * primitive boolean calls. One shared primitive descriptor named kotlin.Boolean describes both
 * directions.
 */
package unnamed;

public final class BooleanSerializer implements Converter2 {
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    public static final SerialDescriptor descriptor = new PrimitiveDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN.INSTANCE);

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return decoder.decodeBoolean();
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // obj must be a non-null Boolean, because it is unboxed here, before the encoder check
        // runs.
        boolean booleanValue = (Boolean) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeBoolean(booleanValue);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
