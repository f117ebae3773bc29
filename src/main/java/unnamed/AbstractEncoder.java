/*
 * Implements the per-element half of the composite encoder on top of single-value writes that
 * subclasses supply. Every encodeXxxElement method checks the descriptor, calls
 * encodeElement(descriptor, index) first and then the matching encodeXxx for the value. A subclass
 * therefore only handles element positioning in encodeElement and raw values in the encodeXxx
 * methods. Two methods cast this to JsonStreamEncoder, so they only work in that subclass and
 * throw ClassCastException in any other.
 */
package unnamed;

public abstract class AbstractEncoder implements Encoder, CompositeEncoder {
    /**
     * A char is written as a one-character string, e.g. 'a' as "a", through
     * JsonStreamEncoder.encodeString rather than through a separate char write.
     */
    @Override
    public final void encodeCharElement(SerialDescriptor descriptor, int index, char value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        encodeElement(descriptor, index);
        ((JsonStreamEncoder) this).encodeString(String.valueOf(value));
    }

    /**
     * collectionSize is not used: a collection opens the same way as any structure, via
     * JsonStreamEncoder.beginStructure.
     */
    @Override
    public CompositeEncoder beginCollection(SerialDescriptor descriptor, int collectionSize) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return ((JsonStreamEncoder) this).beginStructure(descriptor);
    }

    @Override
    public final void encodeLongElement(SerialDescriptor descriptor, int index, long value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        encodeElement(descriptor, index);
        encodeLong(value);
    }

    @Override
    public final void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        encodeElement(descriptor, index);
        encodeBoolean(value);
    }

    @Override
    public abstract void encodeString(String value);

    /**
     * Unlike the other element methods, this one also null-checks the value, so a null string
     * throws before encodeElement is called.
     */
    @Override
    public final void encodeStringElement(SerialDescriptor descriptor, int index, String value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(value, "value");
        encodeElement(descriptor, index);
        encodeString(value);
    }

    /**
     * Every element method in this class calls this before writing the element's value and ignores
     * its boolean result, so the value is written whatever it returns.
     */
    public abstract boolean encodeElement(SerialDescriptor descriptor, int index);

    @Override
    public abstract <T> void encodeSerializableValue(SerializationStrategy<? super T> serializer, T value);

    @Override
    public final void encodeByteElement(SerialDescriptor descriptor, int index, byte value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        encodeElement(descriptor, index);
        encodeByte(value);
    }

    @Override
    public abstract void encodeDouble(double value);

    @Override
    public abstract void encodeShort(short value);

    @Override
    public abstract void encodeByte(byte value);

    @Override
    public abstract void encodeBoolean(boolean value);

    @Override
    public final void encodeFloatElement(SerialDescriptor descriptor, int index, float value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        encodeElement(descriptor, index);
        encodeFloat(value);
    }

    @Override
    public abstract void encodeInt(int value);

    @Override
    public abstract void encodeFloat(float value);

    /**
     * Not final, so subclasses may override it; value is not null-checked, and a null is passed on
     * to encodeSerializableValue.
     */
    @Override
    public <T> void encodeSerializableElement(SerialDescriptor descriptor, int index, SerializationStrategy<? super T> serializer, T value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        encodeElement(descriptor, index);
        encodeSerializableValue(serializer, value);
    }

    @Override
    public final void encodeShortElement(SerialDescriptor descriptor, int index, short value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        encodeElement(descriptor, index);
        encodeShort(value);
    }

    @Override
    public final void encodeDoubleElement(SerialDescriptor descriptor, int index, double value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        encodeElement(descriptor, index);
        encodeDouble(value);
    }

    @Override
    public abstract void encodeLong(long value);

    /**
     * Writes nothing by default, so marking a value as non-null leaves the output unchanged unless
     * a subclass overrides this.
     */
    @Override
    public void encodeNotNullMark() {
    }

    @Override
    public final void encodeIntElement(SerialDescriptor descriptor, int index, int value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        encodeElement(descriptor, index);
        encodeInt(value);
    }
}
