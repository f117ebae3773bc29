/*
 * Holds a source string plus optional target text, speech fields and a dict string, and converts
 * them with kotlinx.serialization. Only src is required. dst, srcTTS and dstTTS may be null and
 * default to null, and dict defaults to the empty string. TransResultSerializer tracks which
 * elements arrived in a five-bit mask, and the mask-taking constructor fills defaults for any that
 * are missing. On the way out, serialize omits elements that equal their defaults unless the
 * encoder asks for defaults. equals, hashCode and toString use src, dst, srcTTS and dstTTS; dict
 * takes no part in any of them.
 */
package cn.dortaza.mpp.model.baidu;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class TransResult {

    /**
     * Indices: src 0, dst 1, srcTTS 2, dstTTS 3, dict 4. The bit for element i is 1 << i in every
     * mask below. src cannot be reassigned; the others are mutable.
     */
    public final String src;
    public String dst;
    public String srcTTS;
    public String dstTTS;
    public String dict;

    public static final Companion Companion = new Companion(null);

    /**
     * Constructor used by the serializer; every bit of {@code seenMask} marks a decoded element,
     * missing optional elements get their defaults.
     */
    public TransResult(int seenMask, String src, String dst, String srcTTS, String dstTTS, String dict) {
        // Only bit 0 is required. Input without src throws MissingFieldException whatever other
        // elements are present.
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, TransResultSerializer.descriptor);
            throw null;
        }
        this.src = src;
        // A clear bit means the element was absent, so the default is stored instead of the passed
        // argument. For {"src":"a","dict":"x"} the mask is 1 | 16 = 17: dst, srcTTS and dstTTS
        // become null and dict becomes "x".
        if ((seenMask & 2) == 0) {
            this.dst = null;
        } else {
            this.dst = dst;
        }
        if ((seenMask & 4) == 0) {
            this.srcTTS = null;
        } else {
            this.srcTTS = srcTTS;
        }
        if ((seenMask & 8) == 0) {
            this.dstTTS = null;
        } else {
            this.dstTTS = dstTTS;
        }
        if ((seenMask & 0x10) == 0) {
            // The default for dict is the empty string, not null. serialize compares against "" to
            // decide whether to write it.
            this.dict = "";
        } else {
            this.dict = dict;
        }
    }

    public static final class TransResultSerializer implements GeneratedSerializer {
        public static final TransResultSerializer INSTANCE;

        @Override
        public KSerializer<?>[] childSerializers() {
            // Elements 1 to 3 use nullable wrappers, so a null value in the input is accepted. src
            // and dict use the plain StringSerializer, which does not accept null.
            return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE};
        }

        @Override
        public Object deserialize(Decoder decoder) {
            // Locals start as null and are overwritten only when the matching element arrives. The
            // constructor then decides, from the mask, whether to use them or the defaults.
            String src = null;
            String dict = null;
            String dstTTS = null;
            String dst = null;
            String srcTTS = null;

            int __markerAssert = 0;
            CompositeDecoder _input = decoder.beginStructure(getDescriptor());
            boolean done = false;
            boolean sequential = _input.decodeSequentially();
            int sequentialMask = 0;

            if (!sequential) {
                while (!done) {
                    int index = _input.decodeElementIndex(getDescriptor());
                    switch (index) {
                        case 0:
                            src = _input.decodeStringElement(getDescriptor(), 0);
                            __markerAssert |= 1;
                            break;
                        case 1:
                            // The value decoded so far is passed as the previous value. An
                            // explicit null in the input still sets bit 1 and stores null, which
                            // is the same result as an absent element.
                            dst = (String) _input.decodeNullableSerializableElement(getDescriptor(), 1, StringSerializer.INSTANCE, dst);
                            __markerAssert |= 1 << 1;
                            break;
                        case 2:
                            srcTTS = (String) _input.decodeNullableSerializableElement(getDescriptor(), 2, StringSerializer.INSTANCE, srcTTS);
                            __markerAssert |= 1 << 2;
                            break;
                        case 3:
                            dstTTS = (String) _input.decodeNullableSerializableElement(getDescriptor(), 3, StringSerializer.INSTANCE, dstTTS);
                            __markerAssert |= 1 << 3;
                            break;
                        case 4:
                            // dict is read as a non-null string. An explicit null here is rejected
                            // by the decoder rather than falling back to "".
                            dict = _input.decodeStringElement(getDescriptor(), 4);
                            __markerAssert |= 1 << 4;
                            break;
                        case -1:
                            // no more elements
                            done = true;
                            break;
                        default:
                            // Indices above 4 are reported by the decoder as elements this
                            // descriptor does not have.
                            throw new UnknownFieldException(index);
                    }
                }
            } else {
                src = _input.decodeStringElement(getDescriptor(), 0);
                sequentialMask |= 1;
                dst = (String) _input.decodeNullableSerializableElement(getDescriptor(), 1, StringSerializer.INSTANCE, dst);
                sequentialMask |= 1 << 1;
                srcTTS = (String) _input.decodeNullableSerializableElement(getDescriptor(), 2, StringSerializer.INSTANCE, srcTTS);
                sequentialMask |= 1 << 2;
                dstTTS = (String) _input.decodeNullableSerializableElement(getDescriptor(), 3, StringSerializer.INSTANCE, dstTTS);
                sequentialMask |= 1 << 3;
                dict = _input.decodeStringElement(getDescriptor(), 4);
                sequentialMask |= 1 << 4;
                // On the sequential path all five bits are set (31), so no defaults apply; every
                // element comes from the input.
                __markerAssert = sequentialMask;
            }

            _input.endStructure(getDescriptor());
            // The constructor applies the required check and the defaults after endStructure has
            // finished reading.
            final TransResult self = new TransResult(__markerAssert, src, dst, srcTTS, dstTTS, dict);
            return self;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return INSTANCE.descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            TransResult obj = (TransResult) value;
            CompositeEncoder output = encoder.beginStructure(getDescriptor());
            // src is always written. The four optional elements follow their own rule below.
            output.encodeStringElement(getDescriptor(), 0, obj.src);
            // optional elements are written only when not default or when defaults are requested
            if (output.shouldEncodeElementDefault(getDescriptor(), 1) || obj.dst != null) {
                output.encodeNullableSerializableElement(getDescriptor(), 1, StringSerializer.INSTANCE, obj.dst);
            }
            if (output.shouldEncodeElementDefault(getDescriptor(), 2) || obj.srcTTS != null) {
                output.encodeNullableSerializableElement(getDescriptor(), 2, StringSerializer.INSTANCE, obj.srcTTS);
            }
            if (output.shouldEncodeElementDefault(getDescriptor(), 3) || obj.dstTTS != null) {
                output.encodeNullableSerializableElement(getDescriptor(), 3, StringSerializer.INSTANCE, obj.dstTTS);
            }
            // dict is skipped when it equals "" unless the encoder asks for defaults. A skipped
            // dict decodes back to "", so the round trip keeps its value.
            if (output.shouldEncodeElementDefault(getDescriptor(), 4) || !Intrinsics.areEqual(obj.dict, "")) {
                output.encodeStringElement(getDescriptor(), 4, obj.dict);
            }
            output.endStructure(getDescriptor());
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            INSTANCE = new TransResultSerializer();
            // This descriptor uses the fully qualified class name as its serial name, and it has 5
            // elements.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.baidu.TransResult", INSTANCE, 5);
            serialDescriptor.addElement("src", false);
            serialDescriptor.addElement("dst", true);
            // The serial names src_tts and dst_tts differ from the field names. Encoded keys and
            // incoming input use the underscored form.
            serialDescriptor.addElement("src_tts", true);
            serialDescriptor.addElement("dst_tts", true);
            serialDescriptor.addElement("dict", true);
            descriptor = serialDescriptor;
        }
        public static final SerialDescriptor descriptor;
    }

    public static final class Companion {
        public final KSerializer<TransResult> serializer() {
            return TransResultSerializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }

    /**
     * Compares src, dst, srcTTS and dstTTS with null-tolerant equality. Two results that differ
     * only in dict are equal.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TransResult)) {
            return false;
        } else {
            TransResult result = (TransResult)other;
            if (!Intrinsics.areEqual(this.src, result.src)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dst, result.dst)) {
                return false;
            } else if (!Intrinsics.areEqual(this.srcTTS, result.srcTTS)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.dstTTS, result.dstTTS);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields as hash*31 + field, with null counting as 0. For src "a" and all other
        // fields null: ((97*31+0)*31+0)*31+0 = 2889727. It calls src.hashCode() directly, so src
        // must not be null.
        int hash = this.src.hashCode();
        int scaled = hash * 31;
        String field = this.dst;
        hash = scaled + (field == null ? 0 : field.hashCode());
        scaled = hash * 31;
        field = this.srcTTS;
        hash = scaled + (field == null ? 0 : field.hashCode());
        scaled = hash * 31;
        field = this.dstTTS;
        hash = scaled + (field == null ? 0 : field.hashCode());
        return hash;
    }

    @Override
    public String toString() {
        // dict is not included in the text.
        return "TransResult(src=" + this.src + ", dst=" + this.dst + ", srcTTS=" + this.srcTTS + ", dstTTS=" + this.dstTTS + ')';
    }
}
