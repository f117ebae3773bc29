/*
 * Wraps a single required url string and converts it through kotlinx.serialization using the
 * nested DictSerializer singleton returned by Companion.serializer(). Decoding reads the url into
 * a local, sets bit 1 of a presence mask when it arrives, and passes both to the only constructor.
 * That constructor throws a missing-field exception unless the bit is set. Encoding always writes
 * the url as element 0, since it has no default. equals, hashCode and toString depend only on url.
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
public final class Dict {

    public static final Companion Companion = new Companion();

    public final 
    String url;

    /**
     * The mask constructor is the only way to build a Dict here. Example: decoded input with no
     * url key leaves seen = 0, so 1 & 0 = 0 and throwMissingFieldException reports url as missing;
     * seen = 1 stores the value.
     */
    public Dict(int seen, String url) {
        if (1 != (1 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, DictSerializer.descriptor);
            throw null;
        } else {
            this.url = url;
        }
    }

    public static final class Companion {

        public Companion() {
        }

        public final KSerializer<Dict> serializer() {
            return Dict.DictSerializer.INSTANCE;
        }
    }

    /**
     * Holds no per-call state, so one INSTANCE serves every encode and decode.
     */
    public static final class DictSerializer implements GeneratedSerializer {

        public static final SerialDescriptor descriptor;
        public static final DictSerializer INSTANCE;

        public DictSerializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One child serializer, for the url string at index 0.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            Dict dict = (Dict) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(dict, "value");
            SerialDescriptor serialClassDesc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialClassDesc);
            compositeEncoder.encodeStringElement(serialClassDesc, 0, dict.url);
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
            SerialDescriptor descriptor = DictSerializer.descriptor;
            CompositeDecoder container = decoder.beginStructure(descriptor);
            // In sequential mode the format supplies the url directly, so the mask is set to 1
            // without checking.
            if (container.decodeSequentially()) {
                url = container.decodeStringElement(descriptor, 0);
                seen = 1;
            } else {
                int _cIdx = 0;
                boolean isDecode = true;
                while (isDecode) {
                    // Loops until decodeElementIndex returns -1; index 0 fills url and any other
                    // index raises UnknownFieldException. A url repeated in the input keeps the
                    // last value.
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

            container.endStructure(descriptor);
            return new Dict(seen, url);
        }

        static {
            DictSerializer serialClassDesc = new DictSerializer();
            INSTANCE = serialClassDesc;
            // INSTANCE is set before the descriptor is built from it; url is added as
            // non-optional, which is why the constructor requires bit 1.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDesc = new PluginGeneratedSerialDescriptor("Dict", serialClassDesc, 1);
            pluginGeneratedSerialDesc.addElement("url", false);
            descriptor = pluginGeneratedSerialDesc;

        }
    }

    @Override
    public int hashCode() {
        // Uses the url's hash alone, consistent with equals comparing only url.
        return url.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Dict)) return false;

        Dict that = (Dict) other;

        if (!url.equals(that.url)) return false;

        return true;
    }

    @Override
    public String toString() {
        return "Dict(url=" + url + ")";
    }
}
