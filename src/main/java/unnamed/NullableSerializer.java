/*
 * Wraps a serializer so it also accepts null: writing emits a not-null mark and then the wrapped
 * value, or just a null marker, and reading checks for the mark and follows the same order.
 * Equality and hashing depend only on the wrapped serializer.
 */
package unnamed;

public final class NullableSerializer<T> implements KSerializer<T> {
    public final KSerializer<T> serializer;
    public final SerialDescriptor descriptor;

    public NullableSerializer(KSerializer<T> kSerializer) {
        Intrinsics.checkNotNullParameter(kSerializer, "serializer");
        this.serializer = kSerializer;
        // The descriptor wraps the inner descriptor so the format can see that the value may be
        // null.
        this.descriptor = new NullableDescriptor(kSerializer.getDescriptor());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public T deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Reading must follow the write order, mark first and then value, or the decoder falls out
        // of step with the encoded data.
        if (decoder.decodeNotNullMark()) {
            return (T) decoder.decodeSerializableValue(this.serializer);
        }
        return (T) decoder.decodeNull();
    }

    @Override
    public void serialize(Encoder encoder, T t) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        if (t != null) {
            encoder.encodeNotNullMark();
            encoder.encodeSerializableValue(this.serializer, t);
            return;
        }
        encoder.encodeNull();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(NullableSerializer.class), Reflection.getOrCreateKotlinClass(obj.getClass()))) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serializer, ((NullableSerializer) obj).serializer)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only the wrapped serializer.
        return this.serializer.hashCode();
    }
}
