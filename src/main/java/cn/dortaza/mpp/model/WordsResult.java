/*
 * Holds a result made of a list of Char items, a Location and a words string in final fields, and
 * serializes it through a hand-written kotlinx.serialization serializer. All three elements are
 * required: the descriptor marks none optional, and the seen-mask constructor throws a
 * missing-field exception unless all three bits are set. The order on the wire is chars, location,
 * words, unlike the field declaration order, and the bits set in deserialize must match the
 * constructor's mask of 7. equals, hashCode and toString all work on the same three fields.
 */
package cn.dortaza.mpp.model;

import java.util.List;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class WordsResult {

    public static final Companion Companion = new Companion(null);

    public final Location location;
    /**
     * Serialized as element 0 through an ArrayListSerializer wrapped around Char's own serializer,
     * so each item is encoded by that serializer.
     */
    public final List<Char> chars;
    public final String words;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}

        public final KSerializer<WordsResult> serializer() { return WordsResultSerializer.INSTANCE; }
    }

    public static final class WordsResultSerializer implements GeneratedSerializer {
        public static final WordsResultSerializer INSTANCE = new WordsResultSerializer();
        public static final SerialDescriptor descriptor;

        public WordsResultSerializer() {}

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public void serialize(Encoder encoder, Object value) {
            WordsResult self = (WordsResult) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            // All three elements are written without any default check, in index order 0, 1, 2,
            // because none of them has a default to skip.
            output.encodeSerializableElement(desc, 0, new ArrayListSerializer(Char.CharSerializer.INSTANCE), self.chars);
            output.encodeSerializableElement(desc, 1, Location.LocationSerializer.INSTANCE, self.location);
            output.encodeStringElement(desc, 2, self.words);
            output.endStructure(desc);
        }

        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            String words;
            int seen;
            List<Char> cs;
            KSerializer<List<Char>> ses;
            Location loc;

            boolean done;
            done = true;
            words = null;
            loc = null;
            cs = null;
            int index;
            // In sequential mode all three elements are read in order and seen is fixed at 7,
            // covering bits 1, 2 and 4.
            if (input.decodeSequentially()) {
                ses = new ArrayListSerializer(Char.CharSerializer.INSTANCE);
                cs = (List<Char>)input.decodeSerializableElement(desc, 0, ses, (Object) null);
                loc = (Location) input.decodeSerializableElement(desc, 1, Location.LocationSerializer.INSTANCE, loc);
                words = input.decodeStringElement(desc, 2);
                seen = 7;
            } else {
                // count collects one bit per element read. Example: input holding only chars and
                // words gives count 5, which the constructor rejects because the location bit,
                // value 2, is missing.
                int count = 0;

                while(done) {
                    index = input.decodeElementIndex(desc);
                    switch(index) {
                        case -1:
                            done = false;
                            break;
                        case 0:
                            ses = new ArrayListSerializer(Char.CharSerializer.INSTANCE);
                            cs = (List<Char>)input.decodeSerializableElement(desc, 0, ses, cs);
                            count |= 1;
                            break;
                        case 1:
                            loc = (Location) input.decodeSerializableElement(desc, 1, Location.LocationSerializer.INSTANCE, loc);
                            count |= 2;
                            break;
                        case 2:
                            words = input.decodeStringElement(desc, 2);
                            count |= 4;
                            break;
                        default:
                            // An index outside 0 through 2 aborts decoding with
                            // UnknownFieldException carrying that index.
                            throw new UnknownFieldException(index);
                    }
                }

                seen = count;
            }

            input.endStructure(desc);

            // Arguments go in constructor order (mask, chars, location, words), not in field
            // declaration order.
            return new WordsResult(seen, cs, loc, words);
        }

        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{
                    (KSerializer) (new ArrayListSerializer(Char.CharSerializer.INSTANCE)),
                    (KSerializer) Location.LocationSerializer.INSTANCE,
                    (KSerializer) StringSerializer.INSTANCE
            };
        }

        static {
            PluginGeneratedSerialDescriptor serialDesc =
                    new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.WordsResult",INSTANCE,3);
            // false marks each element required, which agrees with the constructor's check that
            // all three bits of the mask are set.
            serialDesc.addElement("chars", false);
            serialDesc.addElement("location", false);
            serialDesc.addElement("words", false);
            descriptor = (SerialDescriptor) serialDesc;
        }
    }

    // Used by the serializer; all three fields are required
    public WordsResult(int seen0, List cs, Location location, String words) {
        // Rejects any mask lacking one of the bits 1, 2 and 4; for example seen0 5 fails for
        // location. Bits above 7 are ignored.
        if (7 != (seen0 & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 7, WordsResultSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.chars = cs;
            this.location = location;
            this.words = words;
        }
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise the other object must be a
        // WordsResult whose chars, location and words are all equal under Intrinsics.areEqual,
        // which also treats two nulls as equal.
        if (this != other) {
            if (other instanceof WordsResult) {
                WordsResult that = (WordsResult) other;
                if (Intrinsics.areEqual(this.chars, that.chars) && Intrinsics.areEqual(this.location, that.location) && Intrinsics.areEqual(this.words, that.words)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination: field hashes 1, 2 and 3 give (1*31 + 2)*31 + 3
        // = 1026. Unlike equals, it calls hashCode directly on each field.
        int hash = this.chars.hashCode() * 31;
        int hashWithLocation = (hash + this.location.hashCode()) * 31;
        return hashWithLocation + this.words.hashCode();
    }

    @Override
    public String toString() {
        // Prints in data-class style, for example WordsResult(chars=[...], location=...,
        // words=hello), using each field's own toString.
        return "WordsResult(chars=" + this.chars + ", location=" + this.location + ", words=" + this.words + ')';
    }
}
