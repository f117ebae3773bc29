/*
 * Holds a key string and a log text and carries a generated kotlinx.serialization serializer for
 * them. Decoding notes which of the two elements arrived in a mask (1 key, 2 log), and the mask
 * constructor fills absent ones with "", the same values the no-arg constructor sets. Encoding
 * leaves out an empty string unless the encoder asks for defaults. The descriptor's serial name is
 * "Line", and element indices 0 and 1 tie key and log together across the descriptor,
 * childSerializers, deserialize and serialize.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class Log {
    public static final Companion Companion = new Companion(null);

    public String key;
    /**
     * Final, so after construction only key can change.
     */
    public final String log;

    // Used by the serializer: each bit of seenFields marks a decoded field, missing ones stay empty.
    public Log(int seenFields, String key, String log) {
        if ((seenFields & 0) != 0) {
            LogSerializer serializer = LogSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(seenFields, 0, LogSerializer.descriptor);
            throw null;
        }

        // For example, input with only log gives seenFields 2, so key becomes "" and log keeps the
        // decoded text.
        this.key = (seenFields & 1) <= 0 ? "" : key;
        this.log = (seenFields & 2) <= 0 ? "" : log;
    }

    public Log() {
        this.key = "";
        this.log = "";
    }

    public static final class LogSerializer implements GeneratedSerializer {
        public static final LogSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Both elements are non-nullable strings, in index order key then log.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            SerialDescriptor desc = LogSerializer.descriptor;
            CompositeDecoder reader = decoder.beginStructure(desc);
            String key;
            String log;
            int seen;
            // Sequential formats read both strings in order and set seen to 3.
            if (reader.decodeSequentially()) {
                key = reader.decodeStringElement(desc, 0);
                log = reader.decodeStringElement(desc, 1);
                seen = 3;
            } else {
                key = null;
                log = null;
                seen = 0;
                boolean done = false;

                while (!done) {
                    // Otherwise elements arrive by index until -1. An unknown index throws
                    // UnknownFieldException, and a repeated element replaces the earlier value.
                    int index = reader.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            done = true;
                            break;
                        case 0:
                            key = reader.decodeStringElement(desc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            log = reader.decodeStringElement(desc, 1);
                            seen |= 2;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            reader.endStructure(desc);
            return new Log(seen, key, log);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            Log obj = (Log) value;
            SerialDescriptor desc = LogSerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            boolean encode;
            // An empty key is skipped unless defaults are requested, so an object with both
            // strings empty may encode as an empty structure.
            if (!output.shouldEncodeElementDefault(desc, 0) && Intrinsics.areEqual(obj.key, "")) {
                encode = false;
            } else {
                encode = true;
            }

            if (encode) {
                output.encodeStringElement(desc, 0, obj.key);
            }

            if (!output.shouldEncodeElementDefault(desc, 1) && Intrinsics.areEqual(obj.log, "")) {
                encode = false;
            } else {
                encode = true;
            }

            if (encode) {
                output.encodeStringElement(desc, 1, obj.log);
            }

            output.endStructure(desc);
        }

        static {
            LogSerializer serializer = new LogSerializer();
            INSTANCE = serializer;
            // Formats that record a type name will see "Line" here rather than the class name;
            // both elements are marked optional.
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("Line", serializer, 2);
            builder.addElement("key", true);
            builder.addElement("log", true);
            descriptor = builder;
        }
    }

    public static final class Companion {
        public final KSerializer<Log> serializer() {
            // Returns the shared singleton serializer.
            return LogSerializer.INSTANCE;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
