/*
 * Describes a selectable search engine entry, with an optional id, name and URL, a type and a
 * checked flag, and converts it with kotlinx.serialization. Decoding records which of the five
 * elements appeared in a bit mask and passes it to the mask constructor, which fills absent ones
 * with null, "word" or false. Encoding omits every element equal to that default unless the format
 * asks for defaults. The first four elements are nullable, so an explicit null in the input
 * survives decoding rather than being replaced by the default.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class SearchEngine {
    public static final Companion Companion = new Companion(null);

    /**
     * Boxed so that null can mean no id; name and url are likewise null by default.
     */
    public Integer id;
    public String name;
    public String url;
    /**
     * Defaults to "word"; checked defaults to false.
     */
    public String type;
    public boolean checked;

    // Used by the serializer; each bit of seen marks a field that was present in the input.
    public SearchEngine(int seen, Integer id, String name, String url, String type, boolean checked) {
        if ((seen & 0) != 0) {
            SearchEngine.SearchEngineSerializer serializer = SearchEngine.SearchEngineSerializer.instance;
            PluginExceptionsKt.throwMissingFieldException(seen, 0, SearchEngine.SearchEngineSerializer.descriptor);
            throw null;
        }
        // Bits 1, 2, 4, 8 and 16 stand for id, name, url, type and checked. Example: seen = 24
        // keeps the decoded type and checked and leaves id, name and url null. An input with
        // "type": null sets bit 8, so type becomes null, not "word".
        if ((seen & 1) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }

        if ((seen & 2) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }

        if ((seen & 4) == 0) {
            this.url = null;
        } else {
            this.url = url;
        }

        if ((seen & 8) == 0) {
            this.type = "word";
        } else {
            this.type = type;
        }

        if ((seen & 16) == 0) {
            this.checked = false;
        } else {
            this.checked = checked;
        }

    }

    /**
     * Only type needs setting; the other fields keep Java's null and false, matching the mask
     * constructor with seen = 0.
     */
    public SearchEngine() {
        this.type = "word";
    }

    public static final class SearchEngineSerializer implements GeneratedSerializer {
        public static final SearchEngine.SearchEngineSerializer instance;

        public static final SerialDescriptor descriptor;

        static {
            instance = new SearchEngine.SearchEngineSerializer();
            // The serial name is "SearchEngine" without a package, unlike the other models here;
            // formats that record type names will see this string.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("SearchEngine", instance, 5);
            serialDescriptor.addElement("id", true);
            serialDescriptor.addElement("name", true);
            serialDescriptor.addElement("url", true);
            serialDescriptor.addElement("type", true);
            serialDescriptor.addElement("checked", true);
            descriptor = serialDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkParameterIsNotNull(decoder, "decoder");
            // Held as Object because the nullable decode calls return Object; they are cast back
            // when the instance is built.
            Object id = null;
            int bitMask0 = 0;
            Object name = null;
            Object url = null;
            Object type = null;
            boolean checked = false;
            CompositeDecoder reader = decoder.beginStructure(SearchEngine.SearchEngineSerializer.descriptor);
            if (reader.decodeSequentially()) {
                id = reader.decodeNullableSerializableElement(SearchEngine.SearchEngineSerializer.descriptor, 0, IntSerializer.INSTANCE, null);
                name = reader.decodeNullableSerializableElement(SearchEngine.SearchEngineSerializer.descriptor, 1, StringSerializer.INSTANCE, null);
                url = reader.decodeNullableSerializableElement(SearchEngine.SearchEngineSerializer.descriptor, 2, StringSerializer.INSTANCE, null);
                type = reader.decodeNullableSerializableElement(SearchEngine.SearchEngineSerializer.descriptor, 3, StringSerializer.INSTANCE, null);
                // checked uses the non-null boolean decoder; with all five elements read, the mask
                // is 31.
                checked = reader.decodeBooleanElement(SearchEngine.SearchEngineSerializer.descriptor, 4);
                bitMask0 = 31;
            } else {
                boolean done = false;

                while(!done) {
                    int idx = reader.decodeElementIndex(SearchEngine.SearchEngineSerializer.descriptor);
                    switch(idx) {
                        case -1:
                            done = true;
                            break;
                        case 0:
                            // The earlier value is passed back in, so a repeated key hands the
                            // decoder what was read before.
                            id = reader.decodeNullableSerializableElement(SearchEngine.SearchEngineSerializer.descriptor, 0, IntSerializer.INSTANCE, id);
                            bitMask0 |= 1;
                            break;
                        case 1:
                            name = reader.decodeNullableSerializableElement(SearchEngine.SearchEngineSerializer.descriptor, 1, StringSerializer.INSTANCE, name);
                            bitMask0 |= 2;
                            break;
                        case 2:
                            url = reader.decodeNullableSerializableElement(SearchEngine.SearchEngineSerializer.descriptor, 2, StringSerializer.INSTANCE, url);
                            bitMask0 |= 4;
                            break;
                        case 3:
                            type = reader.decodeNullableSerializableElement(SearchEngine.SearchEngineSerializer.descriptor, 3, StringSerializer.INSTANCE, type);
                            bitMask0 |= 8;
                            break;
                        case 4:
                            checked = reader.decodeBooleanElement(SearchEngine.SearchEngineSerializer.descriptor, 4);
                            bitMask0 |= 16;
                            break;
                        default:
                            throw new UnknownFieldException(idx);
                    }
                }
            }

            reader.endStructure(SearchEngine.SearchEngineSerializer.descriptor);
            return new SearchEngine(bitMask0, (Integer) id, (String) name, (String) url, (String) type, checked);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            SearchEngine self = (SearchEngine) value;
            Intrinsics.checkParameterIsNotNull(encoder, "encoder");
            Intrinsics.checkParameterIsNotNull(self, "value");
            SerialDescriptor serialDesc = SearchEngine.SearchEngineSerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkParameterIsNotNull(self, "self");
            Intrinsics.checkParameterIsNotNull(output, "output");
            Intrinsics.checkParameterIsNotNull(serialDesc, "serialDesc");
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.id != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, IntSerializer.INSTANCE, self.id);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.name != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.name);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.url != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.url);
            }

            // areEqual is null-safe, so a null type differs from "word" and is written as an
            // explicit null.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.type, "word")) {
                output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.type);
            }

            // checked is written only when true, unless defaults are requested.
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.checked) {
                output.encodeBooleanElement(serialDesc, 4, self.checked);
            }

            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[5];
            // The first four serializers are nullable and checked is plain, in element index
            // order.
            serializers[0] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[1] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[2] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[3] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[4] = BooleanSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Returns the one shared serializer instance.
         */
        public final KSerializer<SearchEngine> serializer() {
            return SearchEngine.SearchEngineSerializer.instance;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
