/*
 * Singleton kotlinx-style serializer that maps a value to and from a Short, with a primitive
 * descriptor named kotlin.Short.
 */
package unnamed;

public final class ShortSerializer implements Converter2
{
	public static final ShortSerializer INSTANCE = new ShortSerializer();
	public static final SerialDescriptor descriptor = new PrimitiveDescriptor("kotlin.Short", PrimitiveTypeKind.SHORT.INSTANCE);
	
	@Override
	public Object deserialize(Decoder decoder) {
		Intrinsics.checkNotNullParameter(decoder, "decoder");
		Short value = decoder.decodeShort();
		
		return value;
	}
	
	@Override
	public SerialDescriptor getDescriptor() {
		return descriptor;
	}
	
	@Override
	public void serialize(Encoder encoder, Object value) {
		short shortValue;
		
		shortValue = ((Number) value).shortValue();
		Intrinsics.checkNotNullParameter(encoder, "encoder");
		encoder.encodeShort((short) shortValue);
	}
}
