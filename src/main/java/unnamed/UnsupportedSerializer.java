/*
 * A serializer whose descriptor, serialize and deserialize all throw
 * IllegalStateException("unsupported"). Only childSerializers and typeParametersSerializers return
 * values: the wrapped element serializer and an empty array.
 */
package unnamed;

public final class UnsupportedSerializer implements Serializer {
    public final ValueSerializer elementSerializer;

    public UnsupportedSerializer(ValueSerializer serializer) {
        this.elementSerializer = serializer;
    }

    @Override
    public DescriptorInfo descriptor() {
        throw new IllegalStateException("unsupported".toString());
    }

    @Override
    public Object deserialize(ValueDecoder decoder) {
        // The decoder null check runs before the throw, so a null decoder fails on that check
        // instead of with "unsupported".
        NullChecks.checkParameterNotNull(decoder, "decoder");
        throw new IllegalStateException("unsupported".toString());
    }

    @Override
    public ValueSerializer<?>[] childSerializers() {
        // The result is a one-element array holding the wrapped serializer.
        return new ValueSerializer[]{this.elementSerializer};
    }

    @Override
    public ValueSerializer<?>[] typeParametersSerializers() {
        return EmptyArrays.EMPTY_SERIALIZERS;
    }

    @Override
    public void serialize(ValueEncoder encoder, Object obj) {
        NullChecks.checkParameterNotNull(encoder, "encoder");
        // As in deserialize, a null encoder fails on the null check before the throw.
        throw new IllegalStateException("unsupported".toString());
    }
}
