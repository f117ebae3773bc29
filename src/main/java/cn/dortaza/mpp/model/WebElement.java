/*
 * Pairs an optional name with an optional WebElementPosition and converts both through
 * WebElementSerializer, which hands the position to WebElementPosition's own serializer. Both
 * elements default to null. serialize writes each one only when it is non-null or the format asks
 * for defaults. deserialize collects the elements it sees into a two-bit mask. The mask
 * constructor keeps flagged values and leaves the rest null, the same state the no-argument
 * constructor produces.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class WebElement {

    public static final Companion Companion = new Companion(null);
    /**
     * Element 0; null unless it is set or read.
     */
    public String name;
    /**
     * Element 1, encoded as a nested structure by WebElementPositionSerializer; null when absent.
     */
    public WebElementPosition point;

    public WebElement() {
    }

    // Used by the serializer; fields whose mask bit is unset stay null.
    public WebElement(int mask, String name, WebElementPosition point) {
        // No element is required, so the required mask is 0 and this check never throws.
        if ((mask & 0) != 0) {
            WebElementSerializer webElementSerializer = WebElementSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(mask, 0, WebElementSerializer.descriptor);
            throw null;
        }
        // Bit 1 keeps name and bit 2 keeps point; for example, mask 2 gives a null name together
        // with the decoded point.
        if ((mask & 1) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((mask & 2) == 0) {
            this.point = null;
        } else {
            this.point = point;
        }
    }

    public static final class WebElementSerializer implements GeneratedSerializer {
        /**
         * Initialised before the static block, so the descriptor below can reference it.
         */
        public static final WebElementSerializer INSTANCE = new WebElementSerializer();
        public static final SerialDescriptor descriptor;

        static {
            // Two optional elements under the fully qualified class name; true on each means an
            // absent element is allowed.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.WebElement", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("name", true);
            pluginGeneratedSerialDescriptor.addElement("point", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Both element serializers are nullable wrappers, matching fields that may be null;
            // the second reuses the single position serializer instance.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(WebElementPosition.WebElementPositionSerializer.INSTANCE)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            WebElement webElement = (WebElement) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(webElement, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(webElement, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // A null name is left out unless the format encodes defaults, in which case an
            // explicit null is written.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || webElement.name != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, webElement.name);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || webElement.point != null) {
                // A non-null point goes to the position serializer, which itself leaves out zero
                // edges, so a point at all zeros can appear as an empty nested structure.
                output.encodeNullableSerializableElement(serialDescriptor, 1, WebElementPosition.WebElementPositionSerializer.INSTANCE, webElement.point);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public Object deserialize(Decoder decoder) {
            // Starts as null because each decode of element 0 in the loop passes the current value
            // as the previous one.
            Object name = null;
            Object point;
            int mask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder reader = decoder.beginStructure(serialDescriptor);
            // Sequential formats give both elements in order, so the mask is 3.
            if (reader.decodeSequentially()) {
                name = reader.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, null);
                point = reader.decodeNullableSerializableElement(serialDescriptor, 1, WebElementPosition.WebElementPositionSerializer.INSTANCE, null);
                mask = 3;
            } else {
                point = null;
                boolean reading = true;
                int readMask = 0;
                while (reading) {
                    // -1 ends the structure; 0 and 1 decode one element each and set bits 1 and 2;
                    // a repeated element overwrites the earlier value.
                    int index = reader.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        name = reader.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, name);
                        readMask |= 1;
                    } else {
                        if (index != 1) {
                            // Any other index throws UnknownFieldException.
                            throw new UnknownFieldException(index);
                        }
                        point = reader.decodeNullableSerializableElement(serialDescriptor, 1, WebElementPosition.WebElementPositionSerializer.INSTANCE, point);
                        readMask |= 2;
                    }
                }
                mask = readMask;
            }
            reader.endStructure(serialDescriptor);
            // The casts narrow the Object results of decodeNullableSerializableElement back to the
            // field types.
            return new WebElement(mask, (String) name, (WebElementPosition) point);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public final KSerializer<WebElement> serializer() {
            return WebElementSerializer.INSTANCE;
        }
    }
}
