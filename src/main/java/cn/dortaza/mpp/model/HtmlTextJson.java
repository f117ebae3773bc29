/*
 * Holds four optional strings (src, alt, title, type) and converts them to and from any
 * kotlinx.serialization format. Decoding runs through HtmlTextJsonSerializer.deserialize. It reads
 * the elements either in fixed order or by index, records in a bit mask which ones arrived, and
 * passes values and mask to the mask-taking constructor. Encoding writes each field only when it
 * is non-null or the encoder asks for defaults. The static descriptor fixes element indices 0 to
 * 3, and deserialize, serialize and childSerializers all address fields by those indices.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class HtmlTextJson {
    public static final Companion Companion = new Companion(null);

    /**
     * All four fields are nullable and stay null after the no-argument constructor or when their
     * key was absent from the input.
     */
    public String src;
    public String alt;
    public String title;
    public String type;

    // Used by the serializer; each bit of seen marks a field that was present in the input.
    public HtmlTextJson(int seen, String src, String alt, String title, String type) {
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, HtmlTextJsonSerializer.descriptor);
            throw null;
        }
        // Bit 1 stands for element 0. A clear bit means the key never arrived, so the field is set
        // to null and the src argument is ignored even if it is non-null.
        if ((seen & 1) == 0) {
            this.src = null;
        } else {
            this.src = src;
        }
        if ((seen & 2) == 0) {
            this.alt = null;
        } else {
            this.alt = alt;
        }
        if ((seen & 4) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((seen & 8) == 0) {
            this.type = null;
        } else {
            this.type = type;
        }
    }

    /**
     * Leaves every field null, which matches the default that serialize compares against.
     */
    public HtmlTextJson() {
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        /**
         * Every call hands back the same shared INSTANCE, so callers never need to build a
         * serializer.
         */
        public final KSerializer<HtmlTextJson> serializer() {
            return HtmlTextJsonSerializer.INSTANCE;
        }
    }

    /**
     * Has no instance state: all work goes through the static descriptor, so the single INSTANCE
     * can be shared freely.
     */
    public static final class HtmlTextJsonSerializer implements GeneratedSerializer {
        public static final HtmlTextJsonSerializer INSTANCE = new HtmlTextJsonSerializer();
        public static final SerialDescriptor descriptor;

        static {
            // The serial name is the fully qualified class name, and the element count 4 must
            // equal the number of addElement calls below.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "cn.dortaza.mpp.model.HtmlTextJson", INSTANCE, 4
            );
            // The true flag marks the element optional, so input lacking this key still decodes.
            // The order of these calls assigns indices 0 to 3.
            serialDescriptor.addElement("src", true);
            serialDescriptor.addElement("alt", true);
            serialDescriptor.addElement("title", true);
            serialDescriptor.addElement("type", true);
            descriptor = serialDescriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = HtmlTextJsonSerializer.descriptor;
            CompositeDecoder dec = decoder.beginStructure(desc);
            // When the decoder promises every element in declaration order, the fields are read
            // straight by index and no loop is needed.
            boolean sequential = dec.decodeSequentially();
            Object src = null;
            Object alt;
            Object title;
            Object type;
            int seen;
            if (sequential) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                src = dec.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
                alt = dec.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
                title = dec.decodeNullableSerializableElement(desc, 2, stringSerializer, null);
                type = dec.decodeNullableSerializableElement(desc, 3, stringSerializer, null);
                // 15 is binary 1111, marking all four elements as present, so the constructor
                // keeps every decoded value, nulls included.
                seen = 15;
            } else {
                // In the non-sequential path elements may come in any order or be missing. The
                // loop asks for the next index until -1, which signals the end of the structure.
                alt = null;
                type = null;
                title = null;
                seen = 0;
                boolean reading = true;

                while (reading) {
                    int index = dec.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            // The current src is passed as the previous value. A repeated key
                            // decodes again and its result replaces the earlier one.
                            src = dec.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, src);
                            // Example: input holding only src and type ends with seen = 1 | 8 = 9.
                            // The constructor then keeps those two fields and sets alt and title
                            // to null.
                            seen |= 1;
                            break;
                        case 1:
                            alt = dec.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, alt);
                            seen |= 2;
                            break;
                        case 2:
                            title = dec.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, title);
                            seen |= 4;
                            break;
                        case 3:
                            type = dec.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, type);
                            seen |= 8;
                            break;
                        default:
                            // An index outside 0 to 3 stops decoding with UnknownFieldException
                            // rather than skipping the element.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed after the last element is read and before the object is
            // built, so begin and end stay paired.
            dec.endStructure(desc);
            return new HtmlTextJson(seen, (String) src, (String) alt, (String) title, (String) type);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            HtmlTextJson value = (HtmlTextJson) o;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = HtmlTextJsonSerializer.descriptor;
            CompositeEncoder out = encoder.beginStructure(desc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(out, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            // A field is written only when it differs from its null default or the encoder wants
            // defaults. With src null and default settings, the src key is left out of the output
            // entirely.
            if (out.shouldEncodeElementDefault(desc, 0) || value.src != null) {
                out.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, value.src);
            }
            if (out.shouldEncodeElementDefault(desc, 1) || value.alt != null) {
                out.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.alt);
            }
            if (out.shouldEncodeElementDefault(desc, 2) || value.title != null) {
                out.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, value.title);
            }
            if (out.shouldEncodeElementDefault(desc, 3) || value.type != null) {
                out.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, value.type);
            }
            out.endStructure(desc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Entries are nullable String serializers placed in element order. Index i here must
            // describe element i of the descriptor.
            KSerializer[] serializers = new KSerializer[4];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[1] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[2] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[3] = BuiltinSerializersKt.getNullable(stringSerializer);
            return serializers;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so an empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
