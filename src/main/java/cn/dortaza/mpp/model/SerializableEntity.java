/*
 * An empty, non-final serializable type: its serializer reads and writes an object with no
 * elements at all. Decoding accepts only the end-of-object marker and always builds a base
 * SerializableEntity, and encoding opens and closes an empty structure. The companion returns the
 * shared serializer.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

/**
 * A serializable entity without fields.
 */
@Serializable
public class SerializableEntity {
    public static final Companion Companion = new Companion(null);

    public SerializableEntity() {
    }

    // Used by the serializer; seen is the mask of fields present in the input.
    public SerializableEntity(int seen) {
        if ((seen & 0) != 0) {
            SerializableEntity.SerializableEntitySerializer serializer = SerializableEntity.SerializableEntitySerializer.instance;
            PluginExceptionsKt.throwMissingFieldException(seen, 0, SerializableEntity.SerializableEntitySerializer.descriptor);
            throw null;
        }
    }

    public static final class SerializableEntitySerializer implements GeneratedSerializer {
        /**
         * Static fields initialise in text order, so the instance must be declared before the
         * descriptor that is built around it; swapping them would pass null into the descriptor.
         */
        public static final SerializableEntity.SerializableEntitySerializer instance = new SerializableEntity.SerializableEntitySerializer();

        public static final SerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.SerializableEntity", SerializableEntity.SerializableEntitySerializer.instance, 0);

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkParameterIsNotNull(decoder, "decoder");
            CompositeDecoder reader = decoder.beginStructure(SerializableEntity.SerializableEntitySerializer.descriptor);
            // The descriptor has zero elements, so only the -1 end marker is accepted; any element
            // index raises UnknownFieldException.
            if (!reader.decodeSequentially()) {
                boolean done = false;

                while(!done) {
                    int idx = reader.decodeElementIndex(SerializableEntity.SerializableEntitySerializer.descriptor);
                    switch(idx) {
                        case -1:
                            done = true;
                            break;
                        default:
                            throw new UnknownFieldException(idx);
                    }
                }
            }

            reader.endStructure(SerializableEntity.SerializableEntitySerializer.descriptor);
            // Always the base class, even when the value written was a subclass instance.
            return new SerializableEntity(0);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            SerializableEntity self = (SerializableEntity) value;
            Intrinsics.checkParameterIsNotNull(encoder, "encoder");
            Intrinsics.checkParameterIsNotNull(self, "value");
            SerialDescriptor serialDesc = SerializableEntity.SerializableEntitySerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkParameterIsNotNull(self, "self");
            Intrinsics.checkParameterIsNotNull(output, "output");
            Intrinsics.checkParameterIsNotNull(serialDesc, "serialDesc");
            // Nothing is written between begin and end, e.g. {} in JSON.
            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Empty because the descriptor declares no elements.
            return new KSerializer[0];
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<SerializableEntity> serializer() {
            // Returns the one shared serializer instance.
            return SerializableEntity.SerializableEntitySerializer.instance;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
