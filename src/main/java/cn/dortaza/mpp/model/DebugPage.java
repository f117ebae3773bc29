/*
 * Holds a debug flag and a page name for one page entry, with kotlinx.serialization support;
 * DebugConfig uses it for its page list. Both elements are optional. The serializer records
 * decoded elements in a two-bit mask, and the mask-taking constructor falls back to false and the
 * empty string for any element it did not see. Encoding leaves out an element equal to its default
 * unless the format requests defaults. equals, hashCode and toString depend only on the debug
 * flag.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import unnamed.StringBuilderFactory;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class DebugPage {
    public static final Companion Companion = new Companion(null);

    public boolean debug;
    public String pageName;

    /**
     * These are the same values the serializer treats as defaults when encoding.
     */
    public DebugPage() {
        debug = false;
        pageName = "";
    }

    // for serialized
    public DebugPage(int seen, boolean debug, String pageName) {
        if ((seen & 0) != 0) {
            DebugPageSerializer serializer = DebugPageSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(seen, 0, DebugPageSerializer.descriptor);
            throw null;
        }
        // Bit 1 is debug and bit 2 is pageName. For example, mask 2 gives debug false with the
        // decoded name.
        this.debug = (seen & 1) == 0 ? false : debug;
        this.pageName = (seen & 2) == 0 ? "":pageName;
    }

    // 掩码第 1 位置位时使用默认值
    public DebugPage(boolean debug, int defaults) {
        // Bit 1 of defaults forces false whatever debug is passed: (true, 1) gives false and
        // (true, 0) gives true. pageName always starts empty here.
        boolean value = (defaults & 1) != 0 ? false : debug;
        this.debug = value;
        pageName = "";
    }

    /**
     * Sets the flag as given and starts with an empty name.
     */
    public DebugPage(boolean debug) {
        this.debug = debug;
        pageName = "";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DebugPage)) {
            return false;
        } else {
            DebugPage that = (DebugPage)other;
            // Only debug is compared, so two pages with different names are equal.
            return this.debug == that.debug;
        }
    }

    @Override
    public int hashCode() {
        // 1 for true and 0 for false, in line with equals.
        return this.debug ? 1 : 0;
    }

    @Override
    public String toString() {
        return StringBuilderFactory.builderOf("DebugPage(debug=").append(this.debug).append(')').toString();
    }


    public static final class Companion {
        public final KSerializer<DebugPage> serializer() {
            return (KSerializer)DebugPageSerializer.INSTANCE;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class DebugPageSerializer implements GeneratedSerializer {
        public static final DebugPageSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        public DebugPageSerializer() {}

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return (KSerializer<?>[])(new KSerializer<?>[]{BooleanSerializer.INSTANCE, StringSerializer.INSTANCE});
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            int seen = 0;
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder reader = decoder.beginStructure(desc);
            boolean debug = false;
            Object pageName = null;
            // In sequential mode both elements are read in order and both mask bits get set.
            if (reader.decodeSequentially()) {
                debug = reader.decodeBooleanElement(desc, 0);
                seen |= 1;
                pageName = reader.decodeStringElement(desc, 1);
                seen |= 2;
            } else {
                boolean reading = true;

                while(reading) {
                    // -1 ends the loop and any index above 1 throws UnknownFieldException. A
                    // missing element leaves its bit clear.
                    int index = reader.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            debug = reader.decodeBooleanElement(desc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            pageName = reader.decodeStringElement(desc, 1);
                            seen |= 2;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            reader.endStructure(desc);
            // The constructor picks the defaults for any element not seen.
            return new DebugPage(seen, debug, (String)pageName);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            DebugPage page = (DebugPage) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            // 字段为默认值时按需省略
            if (output.shouldEncodeElementDefault(desc, 0) || page.debug) {
                output.encodeBooleanElement(desc, 0, page.debug);
            }
            // An empty name is left out and decodes back to the empty default.
            if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(page.pageName, "")) {
                output.encodeStringElement(desc, 1, page.pageName);
            }
            output.endStructure(desc);
        }

        static {
            DebugPageSerializer serializer = new DebugPageSerializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.DebugPage", (GeneratedSerializer)serializer, 2);
            // Both elements are optional. Index 0 is debug and index 1 is pageName, matching the
            // switch and the mask bits.
            elements.addElement("debug", true);
            elements.addElement("pageName", true);
            descriptor = (SerialDescriptor)elements;
        }
    }
}
