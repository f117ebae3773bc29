/*
 * Holds one word entry (UK and US speech strings, a list of explanation strings and a phonetic
 * string) and converts it to and from any kotlinx.serialization format through the nested
 * BasicSerializer singleton, which Companion.serializer() returns. Decoding collects values into
 * locals and records which of the four elements arrived as bits in an int mask. It then hands both
 * to the mask-taking constructor, which requires explains and fills the other three with "" when
 * they are absent. Encoding walks the same element indices 0 to 3 and omits string elements that
 * still equal "" unless the format asks for defaults. The serial names of the first two elements
 * use hyphens (uk-speech, us-speech), unlike the Java field names.
 */
package cn.dortaza.mpp.model.youdao;

import java.util.List;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Basic {

    public final String ukSpeech;
    public final String usSpeech;
    /**
     * Element 2, the only required element; decoding fails without it.
     */
    public final List<String> explains;
    public final String phonetic;

    public static final Companion Companion = new Companion();

    /**
     * Stores the four values as given, with no default filling; only the mask constructor
     * substitutes "".
     */
    public Basic(String ukSpeech, String usSpeech, List<String> explains, String phonetic) {
        this.ukSpeech = ukSpeech;
        this.usSpeech = usSpeech;
        this.explains = explains;
        this.phonetic = phonetic;
    }

    /**
     * Mask bits map to elements as 1 ukSpeech, 2 usSpeech, 4 explains, 8 phonetic. Example: input
     * with only explains and phonetic gives seen = 4 | 8 = 12, so both speech fields become ""
     * while explains and phonetic are stored; seen = 3 fails the bit-4 test and throws.
     */
    public Basic(int seen, String ukSpeech, String usSpeech, List explains, String phonetic) {
        // Bit 4 (explains) is required; missing optional properties fall back to ""
        if (4 != (4 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 4, BasicSerializer.descriptor);
            throw null;
        } else {
            if ((seen & 1) == 0) {
                this.ukSpeech = "";
            } else {
                this.ukSpeech = ukSpeech;
            }

            if ((seen & 2) == 0) {
                this.usSpeech = "";
            } else {
                this.usSpeech = usSpeech;
            }

            this.explains = explains;
            if ((seen & 8) == 0) {
                this.phonetic = "";
            } else {
                this.phonetic = phonetic;
            }
        }
    }

    public static final class Companion {

        public Companion() {
        }

        public final KSerializer<Basic> serializer() {
            return BasicSerializer.INSTANCE;
        }
    }

    /**
     * Stateless serializer; its single INSTANCE and its descriptor are created together in the
     * static initializer.
     */
    public static final class BasicSerializer implements GeneratedSerializer {

        public static final SerialDescriptor descriptor;
        public static final BasicSerializer INSTANCE;

        public BasicSerializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Order must match element indices 0 to 3 in the descriptor: the list serializer sits
            // at index 2, which is explains.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, new ArrayListSerializer<String>(StringSerializer.INSTANCE), StringSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            Basic basic = (Basic) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(basic, "value");
            SerialDescriptor serialClassDesc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialClassDesc);
            // Properties still holding their default "" are written only when the format asks for defaults
            if (compositeEncoder.shouldEncodeElementDefault(serialClassDesc, 0) || !Intrinsics.areEqual(basic.ukSpeech, "")) {
                compositeEncoder.encodeStringElement(serialClassDesc, 0, basic.ukSpeech);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialClassDesc, 1) || !Intrinsics.areEqual(basic.usSpeech, "")) {
                compositeEncoder.encodeStringElement(serialClassDesc, 1, basic.usSpeech);
            }
            // explains has no default, so it is always written whatever the format's default
            // setting.
            compositeEncoder.encodeSerializableElement(serialClassDesc, 2, new ArrayListSerializer<String>(StringSerializer.INSTANCE), basic.explains);
            // Example: with phonetic equal to "" and a format that skips defaults, the key is left
            // out; decoding then leaves bit 8 unset and the constructor restores "", so the round
            // trip yields an equal object.
            if (compositeEncoder.shouldEncodeElementDefault(serialClassDesc, 3) || !Intrinsics.areEqual(basic.phonetic, "")) {
                compositeEncoder.encodeStringElement(serialClassDesc, 3, basic.phonetic);
            }
            compositeEncoder.endStructure(serialClassDesc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            String ukSpeech = null;
            Object explains = null;
            String usSpeech = null;
            String phonetic;
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = BasicSerializer.descriptor;
            CompositeDecoder container = decoder.beginStructure(descriptor);
            // Sequential decoding delivers all four elements in index order, so the mask is set to
            // 0xF (all four bits) without tracking each one.
            if (container.decodeSequentially()) {
                ukSpeech = container.decodeStringElement(descriptor, 0);
                usSpeech = container.decodeStringElement(descriptor, 1);
                explains = container.decodeSerializableElement(descriptor, 2, new ArrayListSerializer<String>(StringSerializer.INSTANCE), null);
                phonetic = container.decodeStringElement(descriptor, 3);
                seen = 0xF;
            } else {
                phonetic = null;
                int _cIdx = 0;
                boolean isDecode = true;
                while (isDecode) {
                    // Elements may arrive in any order; each index sets its own bit, -1 ends the
                    // structure, and any other index throws UnknownFieldException. A repeated
                    // string element overwrites the earlier value.
                    int index = container.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            isDecode = false;
                            break;

                        case 3:
                            phonetic = container.decodeStringElement(descriptor, 3);
                            _cIdx |= 8;
                            break;

                        case 2:
                            // The list decoded so far is passed in as the previous value for this
                            // element.
                            explains = container.decodeSerializableElement(descriptor, 2, new ArrayListSerializer<String>(StringSerializer.INSTANCE), explains);
                            _cIdx |= 4;
                            break;

                        case 0:
                            ukSpeech = container.decodeStringElement(descriptor, 0);
                            _cIdx |= 1;
                            break;

                        case 1:
                            usSpeech = container.decodeStringElement(descriptor, 1);
                            _cIdx |= 2;
                            break;

                        default:
                            throw new UnknownFieldException(index);
                    }
                }

                seen = _cIdx;
            }

            // endStructure runs before the constructor, so a missing explains is reported only
            // after the whole structure has been read.
            container.endStructure(descriptor);
            return new Basic(seen, ukSpeech, usSpeech, (List<String>) explains, phonetic);
        }

        static {
            BasicSerializer serialClassDesc = new BasicSerializer();
            INSTANCE = serialClassDesc;
            // INSTANCE is assigned first because the descriptor is built with a reference to this
            // serializer; the boolean on each element marks it optional, true for the three string
            // elements that default to "".
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDesc = new PluginGeneratedSerialDescriptor("Basic", serialClassDesc, 4);
            pluginGeneratedSerialDesc.addElement("uk-speech", true);
            pluginGeneratedSerialDesc.addElement("us-speech", true);
            pluginGeneratedSerialDesc.addElement("explains", false);
            pluginGeneratedSerialDesc.addElement("phonetic", true);
            descriptor = pluginGeneratedSerialDesc;

        }
    }

    @Override
    public int hashCode() {
        // Combines the four fields with the usual 31 multiplier in declaration order, covering the
        // same fields equals compares.
        return ((ukSpeech.hashCode() * 31 + usSpeech.hashCode()) * 31 +
                explains.hashCode()) * 31 + phonetic.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Basic)) return false;

        Basic that = (Basic) other;

        if (!ukSpeech.equals(that.ukSpeech)) return false;
        if (!usSpeech.equals(that.usSpeech)) return false;
        if (!explains.equals(that.explains)) return false;
        if (!phonetic.equals(that.phonetic)) return false;

        return true;
    }

    @Override
    public String toString() {
        return "Basic(ukSpeech=" + ukSpeech + ", " +
                "usSpeech=" + usSpeech + ", " +
                "explains=" + explains + ", " +
                "phonetic=" + phonetic + ")";
    }
}
