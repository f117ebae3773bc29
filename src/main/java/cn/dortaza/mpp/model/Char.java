/*
 * Holds a character entry with an id, a Location and an optional character string serialized as
 * "char", plus its kotlinx.serialization serializer. location is the one required element: the
 * masked constructor throws a missing-field exception without its bit, while a missing id becomes
 * "" and a missing char becomes null. The location element goes through
 * Location.LocationSerializer and char through a nullable string serializer. equals, hashCode and
 * toString use id and location only, so two Chars that differ only in character compare equal.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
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
public final class Char {


	public static final Companion Companion;
	public String id;

	public Location location;
	public String character;

	// seen1 is a bit mask of the fields present in the decoded input; location is required
	public Char(int seen1, String id, Location location, String character) {
		// Bit 2 is location. For example, seen1 = 5 (id and char present) gives 5 & 2 = 0 and
		// throws, while seen1 = 2 passes with id "" and character null.
		if (2 != (seen1 & 2)) {
			PluginExceptionsKt.throwMissingFieldException(seen1, 2, CharSerializer.INSTANCE.getDescriptor());
		}
		if ((seen1 & 1) == 0) {
			this.id = "";
		} else {
			this.id = id;
		}
		// Needs no presence test because the check above has already required the location bit.
		this.location = location;
		if ((seen1 & 4) == 0) {
			this.character = null;
		} else {
			this.character = character;
		}
	}

	static {
		Companion = new Companion(null);
	}
	/**
	 * Compares id and location only. Intrinsics.areEqual treats two nulls as equal and a null
	 * against a non-null as unequal.
	 */
	@Override
	public boolean equals(Object other) {
		Char character = this;
		if (character == other) {
			return true;
		}
		if (!(other instanceof Char)) {
			return false;
		}
		Char character2 = (Char) other;
		return Intrinsics.areEqual(character.id, character2.id) && Intrinsics.areEqual(character.location, character2.location);
	}

	@Override
	public int hashCode() {
		// Combines the same two fields as equals, so equal objects hash alike. It calls hashCode
		// on each field directly, so a null id or location throws NullPointerException here.
		return (this.id.hashCode() * 31) + this.location.hashCode();
	}

	@Override
	public String toString() {
		// character is left out of the text, just as it is left out of equality.
		return "Char(id=" + this.id + ", location=" + this.location + ')';
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}

		public Companion() {
		}

		public final KSerializer<Char> serializer() {
			return CharSerializer.INSTANCE;
		}
	}

	public static final class CharSerializer implements GeneratedSerializer {
		public static final CharSerializer INSTANCE;
		public static final SerialDescriptor descriptor;

		static {
			INSTANCE = new CharSerializer();
			// Three elements: id and char are optional (true), and location is required (false),
			// which matches the constructor's mask check.
			PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.Char", INSTANCE, 3);
			serialDesc.addElement("id", true);
			serialDesc.addElement("location", false);
			serialDesc.addElement("char", true);
			descriptor = (SerialDescriptor) serialDesc;
		}

		@Override
		public Object deserialize(Decoder decoder) {
			int seen;
			String id;
			Location location;
			String character;
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor descriptor2 = CharSerializer.descriptor;
			CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
			if (compositeDecoder.decodeSequentially()) {
				id = compositeDecoder.decodeStringElement(descriptor2, 0);
				// Sequential mode reads all three elements in order and sets the mask to 7, so the
				// location check passes.
				location = (Location) compositeDecoder.decodeSerializableElement(descriptor2, 1, Location.LocationSerializer.INSTANCE, null);
				character = (String) compositeDecoder.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, null);
				seen = 7;
			} else {
				int mask = 0;
				boolean reading = true;
				String idValue = null;
				String characterValue = null;
				Location locationValue = null;
				while (reading) {
					int index = compositeDecoder.decodeElementIndex(descriptor2);
					if (index != -1) {
						if (index == 0) {
							idValue = compositeDecoder.decodeStringElement(descriptor2, 0);
							mask |= 1;
						} else if (index == 1) {
							// The earlier locationValue is passed as the previous value in case
							// the element appears again in the input.
							locationValue = (Location) compositeDecoder.decodeSerializableElement(descriptor2, 1, Location.LocationSerializer.INSTANCE, locationValue);
							mask |= 2;
						} else if (index == 2) {
							// char may decode to null; its bit is still set, so the constructor
							// keeps null rather than treating the element as absent.
							characterValue = (String) compositeDecoder.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, characterValue);
							mask |= 4;
						} else {
							throw new UnknownFieldException(index);
						}
					} else {
						reading = false;
					}
				}
				seen = mask;
				id = idValue;
				character = characterValue;
				location = locationValue;
			}
			compositeDecoder.endStructure(descriptor2);
			return new Char(seen, id, location, character);
		}

		@Override
		public void serialize(Encoder encoder, Object value) {
			Char self = (Char) value;
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(self, "value");
			SerialDescriptor descriptor2 = CharSerializer.descriptor;
			CompositeEncoder output = encoder.beginStructure(descriptor2);
			Intrinsics.checkNotNullParameter(self, "self");
			Intrinsics.checkNotNullParameter(output, "output");
			Intrinsics.checkNotNullParameter(descriptor2, "serialDesc");
			// id is skipped when it equals "" and the format does not force defaults.
			if (!(output.shouldEncodeElementDefault(descriptor2, (int) 0)) && Intrinsics.areEqual(self.id, "")) {
			} else {
				output.encodeStringElement(descriptor2, 0, self.id);
			}
			// location has no default, so it is always written through its own serializer.
			output.encodeSerializableElement(descriptor2, 1, Location.LocationSerializer.INSTANCE, self.location);
			// char is omitted when null unless defaults are forced; otherwise the nullable encoder
			// writes either null or the string.
			if (!(output.shouldEncodeElementDefault(descriptor2, (int) 2)) && self.character == null) {
			} else {
				output.encodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, self.character);
			}
			output.endStructure(descriptor2);
		}

		@Override
		public SerialDescriptor getDescriptor() {
			return descriptor;
		}

		@Override
		public KSerializer<?>[] childSerializers() {
			StringSerializer stringSerializer = StringSerializer.INSTANCE;
			// The element order is string, Location serializer, then nullable string, matching
			// descriptor indices 0, 1 and 2.
			return new KSerializer[]{stringSerializer, (KSerializer) Location.LocationSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer)};
		}

		@Override
		public KSerializer<?>[] typeParametersSerializers() {
			return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
		}
	}
}
