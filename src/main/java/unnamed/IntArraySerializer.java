/*
 * Serializes int arrays one element at a time on top of a generic primitive-array base. Writing
 * encodes the first i entries with the element descriptor. Reading appends each decoded int to an
 * IntArrayBuilder.
 */
package unnamed;

public final class IntArraySerializer extends PrimitiveArraySerializer implements Converter2<int[]> {
    public static final IntArraySerializer INSTANCE = new IntArraySerializer();

    public IntArraySerializer() {
        super(IntSerializer.INSTANCE);
        CollectionUtils.serializer(IntCompanionObject.INSTANCE);
    }

    @Override
    public int collectionSize(Object obj) {
        int[] iArr = (int[]) obj;
        Intrinsics.checkNotNullParameter(iArr, "<this>");
        return iArr.length;
    }

    @Override
    public void readElement(FieldReader decoder, int i, Object obj, boolean z) {
        IntArrayBuilder builder = (IntArrayBuilder) obj;
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        int x = decoder.decodeIntElement(this.descriptor, i);
        SizedArrayBuilder.setSizeDefault(builder, 0, 1, null);
        // The value is stored at the current position, which then advances by one, so elements are
        // kept in the order they are decoded.
        int i2 = builder.position;
        builder.position = i2 + 1;
        builder.buffer[i2] = x;
    }

    @Override
    public Object toBuilder(Object obj) {
        int[] iArr = (int[]) obj;
        Intrinsics.checkNotNullParameter(iArr, "<this>");
        return new IntArrayBuilder(iArr);
    }

    @Override
    public void writeContent(CompositeEncoder encoder, Object obj, int i) {
        int[] iArr = (int[]) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(iArr, "content");
        // Only entries 0 to i-1 are written. An i larger than the array length throws.
        for (int i2 = 0; i2 < i; i2++) {
            encoder.encodeIntElement(this.descriptor, i2, iArr[i2]);
        }
    }

    @Override
    public Object empty() {
        // Returns a new zero-length array on every call.
        return new int[0];
    }
}
