/*
 * Carries one required url string and maps it to and from kotlinx.serialization formats through
 * the nested WebdictSerializer, whose single INSTANCE Companion.serializer() returns. Its shape
 * matches Dict, but with its own serial name, Webdict. Deserialization tracks whether url was seen
 * in bit 1 of a mask. The sole constructor throws a missing-field exception when that bit is clear
 * and otherwise stores the decoded url. Serialization writes url unconditionally as element 0.
 */
package cn.dortaza.mpp.model.youdao;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.Serializable;

@Serializable
public final class Webdict {

    public static final Companion Companion = new Companion();

    public final 
    String url;

    /**
     * Example: seen = 1 stores url; seen = 0 (no url key in the input) gives 1 & 0 = 0, not 1, so
     * throwMissingFieldException names url as missing.
     */
    public Webdict(int seen, String url) {
        if (1 != (1 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, WebdictSerializer.descriptor);
            throw null;
        } else {
            this.url = url;
        }
    }

    public static final class Companion {

        public Companion() {
        }

        public final KSerializer<Webdict> serializer() {
            return Webdict.WebdictSerializer.INSTANCE;
        }
    }

    /**
     * Shares no mutable state, so the static INSTANCE handles all calls.
     */
    public static final class WebdictSerializer implements GeneratedSerializer {

        public static final SerialDescriptor descriptor;
        public static final WebdictSerializer INSTANCE;

        public WebdictSerializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Single entry for element 0, the url string.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            Webdict webdict = (Webdict) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(webdict, "value");
            SerialDescriptor serialClassDesc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialClassDesc);
            // url has no default, so there is no shouldEncodeElementDefault check; it is always
            // emitted.
            compositeEncoder.encodeStringElement(serialClassDesc, 0, webdict.url);
            compositeEncoder.endStructure(serialClassDesc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            String url = null;
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = WebdictSerializer.descriptor;
            CompositeDecoder container = decoder.beginStructure(descriptor);
            // When the format decodes sequentially it yields url at index 0 directly, so seen is
            // fixed to 1.
            if (container.decodeSequentially()) {
                url = container.decodeStringElement(descriptor, 0);
                seen = 1;
            } else {
                int _cIdx = 0;
                boolean isDecode = true;
                while (isDecode) {
                    // Reads element indices until -1: index 0 stores url and sets bit 1, a second
                    // url overwrites the first, and unknown indices throw UnknownFieldException.
                    int index = container.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            isDecode = false;
                            break;

                        case 0:
                            url = container.decodeStringElement(descriptor, 0);
                            _cIdx |= 1;
                            break;

                        default:
                            throw new UnknownFieldException(index);
                    }
                }

                seen = _cIdx;
            }

            // Closing the structure before calling the constructor means a missing url is reported
            // after the input for this object has been read.
            container.endStructure(descriptor);
            return new Webdict(seen, url);
        }

        static {
            WebdictSerializer serialClassDesc = new WebdictSerializer();
            INSTANCE = serialClassDesc;
            // INSTANCE is assigned before this descriptor, which holds a reference to the
            // serializer; the false flag marks url required, matching the mask check in the
            // constructor.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDesc = new PluginGeneratedSerialDescriptor("Webdict", serialClassDesc, 1);
            pluginGeneratedSerialDesc.addElement("url", false);
            descriptor = pluginGeneratedSerialDesc;

        }

    }

    @Override
    public int hashCode() {
        // The hash is the url's hash, so two Webdict objects that are equal under equals share it.
        return url.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Webdict)) return false;

        Webdict that = (Webdict) other;

        if (!url.equals(that.url)) return false;

        return true;
    }

    @Override
    public String toString() {
        return "Webdict(url=" + url + ")";
    }
}
