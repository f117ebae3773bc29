/*
 * Holds one web navigation entry (id, title, url, lang, icon, isEdit) and converts it to and from
 * kotlinx.serialization formats through the nested WebNavItemSerializer, which
 * Companion.serializer() hands out as one shared instance. Encoding writes elements in descriptor
 * order and drops any element still at its default (null, "auto" or false) unless the format asks
 * for defaults. Decoding collects elements into locals and records which ones arrived in a bit
 * mask. It then passes both to the mask-taking constructor, which fills absent fields with the
 * same defaults. Descriptor indices 0 to 5, the decode switch cases and the mask bits must stay
 * aligned.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class WebNavItem {

    public static final Companion Companion = new Companion(null);
    public Integer id;
    public String title;
    public String url;
    /**
     * lang is the only element whose default is neither null nor false; the literal "auto" appears
     * in both constructors and in serialize, so changing it means updating all three places.
     */
    public String lang;
    public String icon;
    public boolean isEdit;


    // bit n of seen marks element n as present in the decoded input
    public WebNavItem(int seen, java.lang.Integer id, java.lang.String title,
            java.lang.String url, java.lang.String lang, java.lang.String icon, boolean isEdit) {
        if ((seen & 0) != 0) {
            WebNavItemSerializer webNavItemSerializer = WebNavItemSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(seen, 0, WebNavItemSerializer.DESCRIPTOR);
            throw null;
        }
        // Element n is tested against bit 1 << n; with seen = 5 (bits 1 and 4), id and url take
        // the decoded values, title and icon become null, lang becomes "auto" and isEdit false.
        if ((seen & 1) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        if ((seen & 2) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((seen & 4) == 0) {
            this.url = null;
        } else {
            this.url = url;
        }
        // Falling back to "auto" rather than null keeps a decoded item without lang consistent
        // with one built through the no-argument constructor.
        if ((seen & 8) == 0) {
            this.lang = "auto";
        } else {
            this.lang = lang;
        }
        if ((seen & 16) == 0) {
            this.icon = null;
        } else {
            this.icon = icon;
        }
        if ((seen & 32) == 0) {
            this.isEdit = false;
        } else {
            this.isEdit = isEdit;
        }
    }

    /**
     * Java field defaults already leave id, title, url and icon null and isEdit false, so only
     * lang needs an explicit value here.
     */
    public WebNavItem() {
        this.lang = "auto";
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the single shared serializer, which callers pass to a format to encode or decode
         * WebNavItem values.
         */
        public final KSerializer<WebNavItem> serializer() {
            return WebNavItemSerializer.INSTANCE;
        }

    }

    /**
     * Holds no per-call state apart from the static descriptor, so the one INSTANCE is reused for
     * every encode and decode.
     */
    public static final class WebNavItemSerializer implements GeneratedSerializer {

        /**
         * Declared before the static block, so INSTANCE is already set when the descriptor is
         * built with it as an argument; moving it below would pass null.
         */
        public static final WebNavItem.WebNavItemSerializer INSTANCE = new WebNavItem.WebNavItemSerializer();
        public static final SerialDescriptor DESCRIPTOR;

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Element serializers in index order; every element except lang (3) and isEdit (5) is
            // wrapped as nullable, matching how each one is read and written in deserialize and
            // serialize.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BooleanSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return DESCRIPTOR;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            WebNavItem value = (WebNavItem) o;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // An element is written when the format wants defaults or its value differs from the
            // default; with defaults off, an item with only title set writes just the title
            // element.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || value.id != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, IntSerializer.INSTANCE, value.id);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || value.title != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, value.title);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || value.url != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, value.url);
            }

            // lang is compared by value, so a lang equal to "auto" is left out just like the null
            // elements.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(value.lang, "auto")) {
                output.encodeStringElement(serialDesc, 3, value.lang);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 4) || value.icon != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, value.icon);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 5) || value.isEdit) {
                output.encodeBooleanElement(serialDesc, 5, value.isEdit);
            }

            output.endStructure(serialDesc);
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            boolean reading = true;
            int seen = 0;
            boolean isEdit = false;
            String lang = null;
            String icon = null;
            java.lang.Object id = null;
            java.lang.Object title = null;
            java.lang.Object url = null;
            // In sequential mode the decoder supplies all six elements in index order, so each is
            // read once and seen ends as 63 with every bit set.
            if (input.decodeSequentially()) {
                id = input.decodeNullableSerializableElement(serialDesc, 0, IntSerializer.INSTANCE, id);
                seen |= 1;
                title = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, title);
                seen |= 2;
                url = input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, url);
                seen |= 4;
                lang = input.decodeStringElement(serialDesc, 3);
                seen |= 8;
                icon = (String) input.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, icon);
                seen |= 16;
                isEdit = input.decodeBooleanElement(serialDesc, 5);
                seen |= 32;
            } else {
                // Otherwise elements may arrive in any order or be absent; decodeElementIndex
                // gives the next index or -1 at the end, and each case sets its bit so the
                // constructor knows which defaults to use.
                while (reading) {
                    int index = input.decodeElementIndex(serialDesc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            // If an index repeats in the input, the later decode replaces the
                            // local and sets the same bit again.
                            id = input.decodeNullableSerializableElement(serialDesc, 0, IntSerializer.INSTANCE, id);
                            seen |= 1;
                            break;
                        case 1:
                            title = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, title);
                            seen |= 2;
                            break;
                        case 2:
                            url = input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, url);
                            seen |= 4;
                            break;
                        case 3:
                            lang = input.decodeStringElement(serialDesc, 3);
                            seen |= 8;
                            break;
                        case 4:
                            icon = (String) input.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, icon);
                            seen |= 16;
                            break;
                        case 5:
                            isEdit = input.decodeBooleanElement(serialDesc, 5);
                            seen |= 32;
                            break;
                        default:
                            // Any index outside 0 to 5 is not an element of this descriptor and
                            // stops decoding with UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            }

            input.endStructure(serialDesc);
            // id, title and url are held in Object locals, so they are cast back to their field
            // types before construction.
            return new WebNavItem(seen, (java.lang.Integer) id, (java.lang.String) title, (java.lang.String) url, lang, icon, isEdit);
        }

        static {
            // The serial name is the fully qualified class name with six elements, each added with
            // true as its second argument, marking every element optional so input may omit any of
            // them.
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.WebNavItem", INSTANCE, 6);
            descriptor.addElement("id", true);
            descriptor.addElement("title", true);
            descriptor.addElement("url", true);
            descriptor.addElement("lang", true);
            descriptor.addElement("icon", true);
            descriptor.addElement("isEdit", true);
            DESCRIPTOR = descriptor;
        }
    }
}
