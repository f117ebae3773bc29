/*
 * Pairs a string key with a list of string values and converts that pair through
 * kotlinx.serialization via the nested WebSerializer singleton from Companion.serializer().
 * Decoding reads key and value into locals and marks each one found in a two-bit mask. It passes
 * the mask to the constructor, which requires both bits before storing the fields. Encoding always
 * writes both elements, key at index 0 and value at index 1, because neither has a default.
 */
package cn.dortaza.mpp.model.youdao;

import java.util.List;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;

@Serializable
public final class Web {

    public final String key;
    /**
     * Element 1, a list of strings decoded with an ArrayListSerializer over strings.
     */
    public final List<String> value;

    public static final Companion Companion = new Companion();

    /**
     * Bit 1 marks key and bit 2 marks value, so a complete input gives seen = 3. Example: input
     * holding only key gives seen = 1; 3 & 1 = 1 is not 3, so throwMissingFieldException reports
     * value as missing.
     */
    public Web(int seen, String key, List value) {
        if (3 != (3 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, WebSerializer.descriptor);
            throw null;
        } else {
            this.key = key;
            this.value = value;
        }
    }

    public static final class Companion {

        public Companion() {
        }

        public final KSerializer<Web> serializer() {
            return Web.WebSerializer.INSTANCE;
        }
    }

    /**
     * No instance state; a single INSTANCE and descriptor are shared across calls.
     */
    public static final class WebSerializer implements GeneratedSerializer {

        public static final SerialDescriptor descriptor;
        public static final WebSerializer INSTANCE;

        public WebSerializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Listed in element index order: a string for key, a list of strings for value.
            return new KSerializer[]{StringSerializer.INSTANCE, new ArrayListSerializer<String>(StringSerializer.INSTANCE)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            Web web = (Web) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(web, "value");
            SerialDescriptor serialClassDesc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialClassDesc);
            compositeEncoder.encodeStringElement(serialClassDesc, 0, web.key);
            // value is written with the same list-of-strings serializer that deserialize and
            // childSerializers use for index 1.
            compositeEncoder.encodeSerializableElement(serialClassDesc, 1, new ArrayListSerializer<String>(StringSerializer.INSTANCE), web.value);
            compositeEncoder.endStructure(serialClassDesc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            int seen;
            String key = null;
            Object value = null;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = WebSerializer.descriptor;
            CompositeDecoder container = decoder.beginStructure(descriptor);
            // Sequential mode delivers key then value in index order, so both bits are assumed and
            // seen is set to 3.
            if (container.decodeSequentially()) {
                key = container.decodeStringElement(descriptor, 0);
                value = container.decodeSerializableElement(descriptor, 1, new ArrayListSerializer<String>(StringSerializer.INSTANCE), null);
                seen = 3;
            } else {
                int _cIdx = 0;
                boolean isDecode = true;
                while (isDecode) {
                    // Elements can come in any order: index 0 sets bit 1, index 1 sets bit 2, -1
                    // ends the loop, and other indices throw UnknownFieldException.
                    int index = container.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            isDecode = false;
                            break;

                        case 0:
                            key = container.decodeStringElement(descriptor, 0);
                            _cIdx |= 1;
                            break;

                        case 1:
                            // The list read so far is handed in as the previous value for element
                            // 1.
                            value = container.decodeSerializableElement(descriptor, 1, new ArrayListSerializer<String>(StringSerializer.INSTANCE), value);
                            _cIdx |= 2;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }

                seen = _cIdx;
            }

            // The structure is closed before construction, so a missing element surfaces as an
            // exception only after all input for this object is consumed.
            container.endStructure(descriptor);
            return new Web(seen, key, (List<String>) value);
        }

        static {
            WebSerializer serialClassDesc = new WebSerializer();
            INSTANCE = serialClassDesc;
            // Both elements are registered as non-optional, matching the mask 3 the constructor
            // demands; INSTANCE is assigned first because the descriptor keeps a reference to it.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDesc = new PluginGeneratedSerialDescriptor("Web", serialClassDesc, 2);
            pluginGeneratedSerialDesc.addElement("key", false);
            pluginGeneratedSerialDesc.addElement("value", false);
            descriptor = pluginGeneratedSerialDesc;

        }
    }

    @Override
    public int hashCode() {
        // Combines the key and value hashes with 31, covering the same two fields equals checks.
        return key.hashCode() * 31 + value.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Web)) return false;

        Web that = (Web) other;

        if (!key.equals(that.key)) return false;
        if (!value.equals(that.value)) return false;

        return true;
    }

    @Override
    public String toString() {
        return "Web(key=" + key + ", " +
                "value=" + value + ")";
    }
}
