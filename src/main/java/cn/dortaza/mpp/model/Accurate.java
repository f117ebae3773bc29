/*
 * Models a result made of direction, log_id, words_result_num and an optional list of WordsResult
 * entries, along with its kotlinx.serialization serializer. The nested Serializer reads the
 * elements into locals and records which were present in a bit mask: bit 0 is direction, bit 1
 * log_id, bit 2 words_result_num and bit 3 words_result. It passes that mask to the constructor,
 * which rejects missing required fields and sets an absent list to null. Equality, hashing and
 * toString use only the three scalar fields.
 */
package cn.dortaza.mpp.model;

import java.util.List;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import unnamed.StringBuilderFactory;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class Accurate {

	/**
	 * Gives Kotlin-style access to the shared Serializer through serializer().
	 */
	public static final Accurate.Companion Companion = new Accurate.Companion((DefaultConstructorMarker)null);
	/**
	 * This is null when words_result was absent from the input, or when it was given as an
	 * explicit null.
	 */
	public List<WordsResult> wordsResult;
	public final int direction;
	public final long logId;
	/**
	 * Although this element is required, it is decoded with a nullable serializer, so an explicit
	 * null in the input is kept.
	 */
	public final Integer wordsResultNum;

	/**
	 * seen1 is the presence mask built by deserialize. The wordsResult argument is used only when
	 * bit 3 is set.
	 */
	public Accurate(int seen1, int direction, long logId, Integer wordsResultNum, List wordsResult) {
		// direction, log_id and words_result_num are required
		if (7 != (seen1 & 7)) {
			// Example: seen1 = 5 gives 5 & 7 = 5, not 7, so log_id (bit 1) is reported as missing.
			PluginExceptionsKt.throwMissingFieldException(seen1, 7, Serializer.descriptor);
			throw null;
		}
		this.direction = direction;
		this.logId = logId;
		this.wordsResultNum = wordsResultNum;
		// Example: with seen1 = 7, wordsResult stays null even if a list is passed in; with seen1
		// = 15 the list is kept.
		if ((seen1 & 8) == 0) {
			this.wordsResult = null;
		} else {
			this.wordsResult = wordsResult;
		}
	}

	// wordsResult is not part of equality
	@Override
	public boolean equals(Object other) {
		if(this == other) {
			return true;
		} else if(!(other instanceof Accurate)) {
			return false;
		} else {
			Accurate accurate = (Accurate)other;
			int thisDirection = this.direction;
			int otherDirection = accurate.direction;
			if(thisDirection == otherDirection) {
				long thisLogId = this.logId;
				long otherLogId = accurate.logId;
				if(thisLogId == otherLogId) {
					if(!Intrinsics.areEqual(this.wordsResultNum, accurate.wordsResultNum)) {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
			return true;
		}
	}

	@Override
	public int hashCode() {
		// Combines the fields with a multiplier of 31, and a null wordsResultNum counts as 0.
		// Leaving wordsResult out keeps this consistent with equals.
		int result = Integer.hashCode(this.direction);
		result = result * 31 + Long.hashCode(this.logId);
		result = result * 31 + (this.wordsResultNum == null?0:this.wordsResultNum.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return StringBuilderFactory.newBuilder("Accurate(direction=").append(this.direction).append(", log_id=").append(this.logId).append(", words_result_num=").append(this.wordsResultNum).append(')').toString();
	}

	public static final class Serializer implements GeneratedSerializer {

		public static final Accurate.Serializer INSTANCE;
		public static final SerialDescriptor descriptor;

		@Override
		public KSerializer<?>[] childSerializers() {
			IntSerializer intSerializer = IntSerializer.INSTANCE;
			// The order matches the descriptor indices 0 to 3. The entries at indices 2 and 3 are
			// nullable wrappers, as the decode calls expect.
			return new KSerializer[]{intSerializer, LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(WordsResult.WordsResultSerializer.INSTANCE))};
		}

		@Override
		public Object deserialize(Decoder decoder) {
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor desc = descriptor;
			CompositeDecoder reader = decoder.beginStructure(desc);
            int noFields = 0;
            List words = null;
            Object wordsNum = null;
            int mask = 0;
            int direction = 0;
            long logId = 0L;
            // When the format promises elements in order, all four are read directly. Mask 15 then
            // marks every field as present, so the constructor's check passes.
            if(reader.decodeSequentially()) {
				direction = reader.decodeIntElement(desc, 0);
				logId = reader.decodeLongElement(desc, 1);
				wordsNum = reader.decodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, null);
                words = (List)reader.decodeNullableSerializableElement(desc, 3, new ArrayListSerializer<>(WordsResult.WordsResultSerializer.INSTANCE), null);
                mask = 15;
            } else {
                // The mask starts empty, since noFields is 0.
                int seen = noFields;
				boolean reading = true;
				while (reading) {
                    // An index of -1 ends the loop. Elements may arrive in any order, and an index
                    // outside 0 to 3 throws UnknownFieldException.
                    int index = reader.decodeElementIndex(desc);
                    switch(index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            direction = reader.decodeIntElement(desc, 0);
							seen |= 1;
                            break;
                        case 1:
                            logId = reader.decodeLongElement(desc, 1);
							seen |= 2;
                            break;
                        case 2:
                            // The value decoded so far is passed as previousValue when the same
                            // key appears again.
                            wordsNum = reader.decodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, wordsNum);
							seen |= 4;
                            break;
                        case 3:
                            words = (List)reader.decodeNullableSerializableElement(desc, 3, new ArrayListSerializer<>(WordsResult.WordsResultSerializer.INSTANCE), words);
							seen |= 8;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }

                // Example: input with only direction and log_id gives seen = 3, and the
                // constructor throws because 3 & 7 != 7.
                mask = seen;
            }

			// The structure is closed before the object is built, so a constructor failure comes
			// after the whole input has been read.
			reader.endStructure(desc);
            return new Accurate(mask, direction, logId, (Integer)wordsNum, words);
        }

		@Override
		public void serialize(Encoder encoder, Object value) {
			Accurate accurate = (Accurate) value;
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(accurate, "value");
			SerialDescriptor desc = descriptor;
			CompositeEncoder output = encoder.beginStructure(desc);
			Intrinsics.checkNotNullParameter(accurate, "self");
			Intrinsics.checkNotNullParameter(output, "output");
			Intrinsics.checkNotNullParameter(desc, "serialDesc");
			// The three required elements are always written, including a null words_result_num.
			output.encodeIntElement(desc, 0, accurate.direction);
			output.encodeLongElement(desc, 1, accurate.logId);
			output.encodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, accurate.wordsResultNum);
			// A null list is left out unless the format asks for defaults to be encoded, so
			// decoding the output again leaves bit 3 clear and the list null.
			if (output.shouldEncodeElementDefault(desc, 3) || accurate.wordsResult != null) {
				output.encodeNullableSerializableElement(desc, 3, new ArrayListSerializer<>(WordsResult.WordsResultSerializer.INSTANCE), accurate.wordsResult);
			}
			output.endStructure(desc);
		}

		@Override
		public SerialDescriptor getDescriptor() {
			return descriptor;
		}

		public Serializer() {
		}

		@Override
		public KSerializer<?>[] typeParametersSerializers() {
			return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
		}

		static {
			Accurate.Serializer serializer = new Accurate.Serializer();
			INSTANCE = serializer;
			// The element names and their order define the serial keys and the indices used in
			// deserialize and serialize. Only words_result is marked optional.
			PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.Accurate", serializer, 4);
			builder.addElement("direction", false);
			builder.addElement("log_id", false);
			builder.addElement("words_result_num", false);
			builder.addElement("words_result", true);
			descriptor = builder;
		}
	}

	public static final class Companion {

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Returns the same singleton on every call.
		 */
		public final KSerializer<Accurate> serializer() {
			return (KSerializer)Accurate.Serializer.INSTANCE;
		}

		public Companion() {
		}
	}
}
