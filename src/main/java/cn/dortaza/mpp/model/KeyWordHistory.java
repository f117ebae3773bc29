/*
 * Records a search keyword entry: a long creation time and a title, with defaults 0 and an empty
 * string. Its serializer uses the serial names key_word_history and create_time, which differ from
 * the Java names. Fields are non-nullable and read with decodeLongElement and decodeStringElement.
 * Absent elements therefore fall back to the defaults, while default-valued fields are skipped on
 * encoding. Example: an instance built with the no-argument constructor encodes, under default
 * settings, to a structure with no elements. That structure decodes back to createTime 0 and title
 * "".
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class KeyWordHistory {
    public static final Companion Companion = new Companion(null);

    /**
     * createTime defaults to 0 and title to "". serialize compares against these two values when
     * deciding what to omit.
     */
    public long createTime;
    public String title;

    // Used by the serializer; each bit of seen marks a field that was present in the input.
    public KeyWordHistory(int seen, long createTime, String title) {
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, KeyWordHistorySerializer.descriptor);
            throw null;
        }
        // Bit 1 stands for create_time. When it is clear, the field becomes 0 rather than whatever
        // value was passed in.
        this.createTime = (seen & 1) == 0 ? 0L : createTime;
        // Bit 2 stands for title. An absent title arrives here as null from deserialize, and this
        // branch replaces it with "".
        if ((seen & 2) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
    }

    public KeyWordHistory() {
        // title starts as "" so that a fresh instance equals the decoded default and encodes
        // without a title element.
        this.title = "";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public final KSerializer<KeyWordHistory> serializer() {
            return KeyWordHistorySerializer.INSTANCE;
        }
    }

    public static final class KeyWordHistorySerializer implements GeneratedSerializer {
        /**
         * The shared INSTANCE is returned by Companion.serializer(). The class keeps no state
         * beyond the static descriptor.
         */
        public static final KeyWordHistorySerializer INSTANCE = new KeyWordHistorySerializer();
        public static final SerialDescriptor descriptor;

        static {
            // The serial name is the snake_case key_word_history, with 2 elements to match the two
            // addElement calls below.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "key_word_history", INSTANCE, 2
            );
            // The external key is create_time while the field is createTime; both directions
            // address this element by index 0. The true flag makes it optional.
            serialDescriptor.addElement("create_time", true);
            serialDescriptor.addElement("title", true);
            descriptor = serialDescriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = KeyWordHistorySerializer.descriptor;
            long createTime = 0L;
            String title = null;
            CompositeDecoder dec = decoder.beginStructure(desc);
            int seen;
            // In sequential mode both elements are read in order and seen = 3 (binary 11) marks
            // both as present.
            if (dec.decodeSequentially()) {
                createTime = dec.decodeLongElement(desc, 0);
                title = dec.decodeStringElement(desc, 1);
                seen = 3;
            } else {
                seen = 0;
                boolean reading = true;

                // The loop reads elements in whatever order the input supplies until the index is
                // -1. A repeated key simply overwrites the earlier value.
                while (reading) {
                    int index = dec.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            createTime = dec.decodeLongElement(desc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            title = dec.decodeStringElement(desc, 1);
                            seen |= 2;
                            break;
                        default:
                            // Indices other than 0 and 1 stop decoding with UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            dec.endStructure(desc);
            // Example: input with only title gives seen = 2. The constructor then sets createTime
            // to 0 and keeps the decoded title.
            return new KeyWordHistory(seen, createTime, title);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            KeyWordHistory value = (KeyWordHistory) o;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = KeyWordHistorySerializer.descriptor;
            CompositeEncoder out = encoder.beginStructure(desc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(out, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            // A createTime of 0 is left out unless the encoder asks for defaults, so 0 and a
            // missing create_time read back the same.
            if (out.shouldEncodeElementDefault(desc, 0) || value.createTime != 0L) {
                out.encodeLongElement(desc, 0, value.createTime);
            }
            // The title is written only when it differs from "" or defaults are requested. An
            // empty title therefore produces no title element.
            if (out.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(value.title, "")) {
                out.encodeStringElement(desc, 1, value.title);
            }
            out.endStructure(desc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The entries are plain, non-nullable Long and String serializers, in element order 0
            // then 1.
            return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
