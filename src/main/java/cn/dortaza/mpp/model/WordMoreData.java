/*
 * Wraps a single lastModifyTime value that is serialized as one optional long element under the
 * fully qualified serial name. The nested serializer marks whether the element was present and the
 * mask constructor falls back to 0 when it was not, while serialize leaves out a 0 value unless
 * the format forces defaults.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Encoder;
import unnamed.StringBuilderFactory;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class WordMoreData {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public long lastModifyTime;

    public static final class WordMoreDataSerializer implements GeneratedSerializer {
        public static final WordMoreDataSerializer INSTANCE = new WordMoreDataSerializer();
        public static final SerialDescriptor descriptor;

        static {
            // One optional element at index 0, so an empty structure is valid input.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.WordMoreData", INSTANCE, 1);
            desc.addElement("lastModifyTime", true);
            descriptor = desc;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor sd = descriptor;
            long lastModifyTime = 0L;
            CompositeDecoder dec = decoder.beginStructure(sd);
            int mask;
            // In sequential mode the single element is always present, so the mask is 1 without
            // any index lookup.
            if (dec.decodeSequentially()) {
                lastModifyTime = dec.decodeLongElement(sd, 0);
                mask = 1;
            } else {
                mask = 0;
                boolean reading = true;
                while (reading) {
                    // Reads until DECODE_DONE (-1). The break leaves only the switch, and the
                    // while flag ends the loop. Any index other than 0 throws
                    // UnknownFieldException.
                    int index = dec.decodeElementIndex(sd);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            lastModifyTime = dec.decodeLongElement(sd, 0);
                            mask |= 1;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            dec.endStructure(sd);
            // An empty structure gives mask 0 and lastModifyTime 0, while {"lastModifyTime": 5}
            // gives mask 1 and 5.
            return new WordMoreData(mask, lastModifyTime);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            WordMoreData value = (WordMoreData) o;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor sd = descriptor;
            CompositeEncoder output = encoder.beginStructure(sd);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(sd, "serialDesc");
            // the element is written only when forced or when it differs from its default
            if (output.shouldEncodeElementDefault(sd, 0) || value.lastModifyTime != 0L) {
                output.encodeLongElement(sd, 0, value.lastModifyTime);
            }
            output.endStructure(sd);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{LongSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final KSerializer<WordMoreData> serializer() {
            return WordMoreDataSerializer.INSTANCE;
        }
    }

    public WordMoreData() {
        this.lastModifyTime = 0L;
    }

    /**
     * Used by deserialize: bit 1 set keeps the decoded value, and otherwise lastModifyTime is 0.
     */
    public WordMoreData(int mask, long lastModifyTime) {
        if ((mask & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(mask, 0, WordMoreDataSerializer.descriptor);
            throw null;
        }
        if ((mask & 1) == 0) {
            this.lastModifyTime = 0L;
        } else {
            this.lastModifyTime = lastModifyTime;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality and the hash both rest only on lastModifyTime.
        if (!(obj instanceof WordMoreData) || this.lastModifyTime != ((WordMoreData) obj).lastModifyTime) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.lastModifyTime);
    }

    @Override
    public String toString() {
        return StringBuilderFactory.newBuilder("WordMoreData(lastModifyTime=").append(this.lastModifyTime).append(')').toString();
    }
}
