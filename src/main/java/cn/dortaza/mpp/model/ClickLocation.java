/*
 * Holds a click position as nullable Double top and left offsets, with a kotlinx.serialization
 * serializer for both. Both elements are optional: the masked constructor substitutes 0.0 for an
 * absent element, and the encoder omits a value equal to 0.0 unless the format asks for defaults.
 * An explicit null in the input is kept, because only a missing element triggers the 0.0 default.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class ClickLocation {


	public static final Companion Companion;
	public Double top;
	public Double left;

	// seen1 is a bit mask of the fields present in the decoded input
	public ClickLocation(int seen1, Double top, Double left) {
		if ((0 & seen1) != 0) {
			PluginExceptionsKt.throwMissingFieldException(seen1, 0, ClickLocationSerializer.INSTANCE.getDescriptor());
		}
		if ((seen1 & 1) == 0) {
			// For example, seen1 = 2 (only left present) sets top to 0.0 and left to the decoded
			// value, which may itself be null.
			this.top = Double.valueOf(0.0d);
		} else {
			this.top = top;
		}
		if ((seen1 & 2) == 0) {
			this.left = Double.valueOf(0.0d);
		} else {
			this.left = left;
		}
	}

	static {
		Companion = new Companion(null);
	}
	/**
	 * Places the click at 0.0, 0.0, the same value the decoder uses for absent elements.
	 */
	public ClickLocation() {
		double p = 0.0d;
		this.top = Double.valueOf(p);
		this.left = Double.valueOf(p);
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}

		public Companion() {
		}

		public final KSerializer<ClickLocation> serializer() {
			return ClickLocationSerializer.INSTANCE;
		}
	}

	public static final class ClickLocationSerializer implements GeneratedSerializer {
		public static final ClickLocationSerializer INSTANCE;
		public static final SerialDescriptor descriptor;

		static {
			INSTANCE = new ClickLocationSerializer();
			PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.ClickLocation", INSTANCE, 2);
			serialDesc.addElement("top", true);
			serialDesc.addElement("left", true);
			descriptor = (SerialDescriptor) serialDesc;
		}

		@Override
		public Object deserialize(Decoder decoder) {
			int seen;
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor descriptor = ClickLocationSerializer.descriptor;
			CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
			// Declared before the branch so both decoding modes share them. In the loop, an
			// element that never appears leaves its variable null, and the constructor then
			// replaces it with 0.0 because its bit is unset.
			Double top = null;
			Double left = null;
			if (compositeDecoder.decodeSequentially()) {
				DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
				top = (Double) compositeDecoder.decodeNullableSerializableElement(descriptor, 0, doubleSerializer, null);
				left = (Double) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, doubleSerializer, null);
				// A mask of 3 marks both elements as present.
				seen = 3;
			} else {
				boolean reading = true;
				seen = 0;
				while (reading) {
					int index = compositeDecoder.decodeElementIndex(descriptor);
					if (index != -1) {
						if (index == 0) {
							// The previous top is passed as the prior value. A decoded null still
							// sets bit 1, so the constructor keeps null.
							top = (Double) compositeDecoder.decodeNullableSerializableElement(descriptor, 0, DoubleSerializer.INSTANCE, top);
							seen |= 1;
						} else if (index == 1) {
							left = (Double) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, DoubleSerializer.INSTANCE, left);
							seen |= 2;
						} else {
							throw new UnknownFieldException(index);
						}
					} else {
						reading = false;
					}
				}
			}
			compositeDecoder.endStructure(descriptor);
			return new ClickLocation(seen, top, left);
		}

		@Override
		public void serialize(Encoder encoder, Object value) {
			ClickLocation self = (ClickLocation) value;
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(self, "value");
			SerialDescriptor descriptor = ClickLocationSerializer.descriptor;
			CompositeEncoder output = encoder.beginStructure(descriptor);
			Intrinsics.checkNotNullParameter(self, "self");
			Intrinsics.checkNotNullParameter(output, "output");
			Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
			// Intrinsics.areEqual compares the boxed Double with Double.equals. A top of 0.0 is
			// dropped, but null is not equal to 0.0 and is written as null, and -0.0 differs from
			// 0.0 under Double.equals and is also written.
			if (!(output.shouldEncodeElementDefault(descriptor, (int) 0)) && Intrinsics.areEqual(self.top, Double.valueOf(0.0d))) {
			} else {
				output.encodeNullableSerializableElement(descriptor, 0, DoubleSerializer.INSTANCE, self.top);
			}
			if (!(output.shouldEncodeElementDefault(descriptor, (int) 1)) && Intrinsics.areEqual(self.left, Double.valueOf(0.0d))) {
			} else {
				output.encodeNullableSerializableElement(descriptor, 1, DoubleSerializer.INSTANCE, self.left);
			}
			output.endStructure(descriptor);
		}

		@Override
		public SerialDescriptor getDescriptor() {
			return descriptor;
		}

		@Override
		public KSerializer<?>[] childSerializers() {
			DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
			// Both elements use the nullable form of DoubleSerializer, matching the nullable
			// fields.
			return new KSerializer[]{BuiltinSerializersKt.getNullable(doubleSerializer), BuiltinSerializersKt.getNullable(doubleSerializer)};
		}

		@Override
		public KSerializer<?>[] typeParametersSerializers() {
			return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
		}
	}
}
