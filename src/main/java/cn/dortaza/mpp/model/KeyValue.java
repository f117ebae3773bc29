/*
 * Holds an optional user id, key, value and Long expiry, and converts them to and from any
 * kotlinx.serialization format. KeyValueSerializer decodes the four elements either sequentially
 * or by index, tracking which arrived in a bit mask. It then builds the object through the
 * mask-taking constructor, which nulls anything absent. Encoding skips null fields unless the
 * encoder requests defaults. Element indices 0 to 3 come from the descriptor's addElement order
 * and must match in every method.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class KeyValue {
    public static final Companion Companion = new Companion(null);

    /**
     * Every field is a nullable reference, including expires as a boxed Long, so absence and null
     * share one representation.
     */
    public String userId;
    public String key;
    public String value;
    public Long expires;

    // Used by the serializer; each bit of seen marks a field that was present in the input.
    public KeyValue(int seen, String userId, String key, String value, Long expires) {
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, KeyValueSerializer.descriptor);
            throw null;
        }
        // Each bit test pairs one mask bit with one element: 1 is userId, 2 key, 4 value, 8
        // expires. A clear bit forces null regardless of the argument.
        if ((seen & 1) == 0) {
            this.userId = null;
        } else {
            this.userId = userId;
        }
        if ((seen & 2) == 0) {
            this.key = null;
        } else {
            this.key = key;
        }
        if ((seen & 4) == 0) {
            this.value = null;
        } else {
            this.value = value;
        }
        if ((seen & 8) == 0) {
            this.expires = null;
        } else {
            this.expires = expires;
        }
    }

    /**
     * Creates an instance with all four fields null, the same state as decoding an empty
     * structure.
     */
    public KeyValue() {
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        /**
         * Returns the shared serializer instance that format code uses for this type.
         */
        public final KSerializer<KeyValue> serializer() {
            return KeyValueSerializer.INSTANCE;
        }
    }

    /**
     * Stateless: the shared INSTANCE and the static descriptor carry everything needed.
     */
    public static final class KeyValueSerializer implements GeneratedSerializer {
        public static final KeyValueSerializer INSTANCE = new KeyValueSerializer();
        public static final SerialDescriptor descriptor;

        static {
            // The serial name here is the bare "KeyValue". The element count 4 has to match the
            // four addElement calls.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "KeyValue", INSTANCE, 4
            );
            // Passing true makes userId optional, and the same holds for the three following
            // elements. Their call order defines indices 0, 1, 2 and 3.
            serialDescriptor.addElement("userId", true);
            serialDescriptor.addElement("key", true);
            serialDescriptor.addElement("value", true);
            serialDescriptor.addElement("expires", true);
            descriptor = serialDescriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = KeyValueSerializer.descriptor;
            CompositeDecoder dec = decoder.beginStructure(desc);
            boolean sequential = dec.decodeSequentially();
            Object userId = null;
            Object key;
            Object value;
            Object expires;
            int seen;
            // In sequential mode the decoder guarantees declaration order, so each element is read
            // once by fixed index. Because of that, seen can be set to 15 with all bits on.
            if (sequential) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                userId = dec.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
                key = dec.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
                value = dec.decodeNullableSerializableElement(desc, 2, stringSerializer, null);
                // expires alone uses LongSerializer. A numeric input becomes a Long, or null when
                // the input holds null.
                expires = dec.decodeNullableSerializableElement(desc, 3, LongSerializer.INSTANCE, null);
                seen = 15;
            } else {
                // The index-driven path starts from null values and an empty mask. Elements may
                // then arrive in any order, and any that never arrive keep a clear bit.
                key = null;
                expires = null;
                value = null;
                seen = 0;
                boolean reading = true;

                while (reading) {
                    // Each pass fetches the next element's index. -1 marks the end of the
                    // structure and breaks the loop.
                    int index = dec.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            // The earlier userId is passed as the previous value. A duplicated key
                            // decodes again and overwrites it.
                            userId = dec.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, userId);
                            seen |= 1;
                            break;
                        case 1:
                            key = dec.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, key);
                            seen |= 2;
                            break;
                        case 2:
                            value = dec.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, value);
                            seen |= 4;
                            break;
                        case 3:
                            expires = dec.decodeNullableSerializableElement(desc, 3, LongSerializer.INSTANCE, expires);
                            // Example: input with key and expires only leaves seen = 2 | 8 = 10.
                            // The constructor keeps key and expires, and sets userId and value to
                            // null.
                            seen |= 8;
                            break;
                        default:
                            // Any index beyond 3 aborts decoding with UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            dec.endStructure(desc);
            // The casts hold because each slot only ever receives the result of its String or Long
            // serializer, or null.
            return new KeyValue(seen, (String) userId, (String) key, (String) value, (Long) expires);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            KeyValue value = (KeyValue) o;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = KeyValueSerializer.descriptor;
            CompositeEncoder out = encoder.beginStructure(desc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(out, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            // A field is emitted only if it is non-null or the encoder is configured to write
            // defaults. For example, an unset expires is dropped from the output under default
            // settings.
            if (out.shouldEncodeElementDefault(desc, 0) || value.userId != null) {
                out.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, value.userId);
            }
            if (out.shouldEncodeElementDefault(desc, 1) || value.key != null) {
                out.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.key);
            }
            if (out.shouldEncodeElementDefault(desc, 2) || value.value != null) {
                out.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, value.value);
            }
            if (out.shouldEncodeElementDefault(desc, 3) || value.expires != null) {
                out.encodeNullableSerializableElement(desc, 3, LongSerializer.INSTANCE, value.expires);
            }
            out.endStructure(desc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Serializers are listed in element order. Slots 0 to 2 are nullable String and slot 3
            // is nullable Long, matching the types decoded in deserialize.
            KSerializer[] serializers = new KSerializer[4];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[1] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[2] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[3] = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
            return serializers;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // There are no type parameters, so the array is empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
