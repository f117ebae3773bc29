/*
 * Bundles a click location and a line for a pop-up menu request and converts them with
 * kotlinx.serialization. Both elements are nullable and optional: decoding records which ones
 * appeared in a two-bit mask, and the mask constructor leaves the rest null. Nested values go
 * through the serializers of ClickLocation and Line. Encoding skips null elements unless the
 * format asks for defaults.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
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
 * Args for showing pop-up menu.
 */
@Serializable
public final class ShowPopMenuArgs {
    public static final Companion Companion = new Companion(null);

    /**
     * Both null after the no-argument constructor or when absent from the input.
     */
    public ClickLocation location;
    public Line line;

    // Used by the serializer; each bit of seen marks a field that was present in the input.
    public ShowPopMenuArgs(int seen, ClickLocation location, Line line) {
        if ((seen & 0) != 0) {
            ShowPopMenuArgs.ShowPopMenuArgsSerializer serializer = ShowPopMenuArgs.ShowPopMenuArgsSerializer.instance;
            PluginExceptionsKt.throwMissingFieldException(seen, 0, ShowPopMenuArgs.ShowPopMenuArgsSerializer.descriptor);
            throw null;
        }
        // Bit 1 is location and bit 2 is line; example: seen = 2 keeps only the decoded line, and
        // location stays null.
        if ((seen & 1) == 0) {
            this.location = null;
        } else {
            this.location = location;
        }

        if ((seen & 2) == 0) {
            this.line = null;
        } else {
            this.line = line;
        }
    }

    public ShowPopMenuArgs() {
    }

    public static final class ShowPopMenuArgsSerializer implements GeneratedSerializer {
        public static final ShowPopMenuArgs.ShowPopMenuArgsSerializer instance;

        public static final SerialDescriptor descriptor;

        static {
            instance = new ShowPopMenuArgs.ShowPopMenuArgsSerializer();
            // Two optional elements; indices 0 and 1 must match the switch cases and
            // childSerializers.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.ShowPopMenuArgs", instance, 2);
            serialDescriptor.addElement("location", true);
            serialDescriptor.addElement("line", true);
            descriptor = serialDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkParameterIsNotNull(decoder, "decoder");
            Object location = null;
            int bitMask0 = 0;
            Object line = null;
            CompositeDecoder reader = decoder.beginStructure(ShowPopMenuArgs.ShowPopMenuArgsSerializer.descriptor);
            if (reader.decodeSequentially()) {
                // Sequential mode reads both elements in order and sets the mask to 3.
                location = reader.decodeNullableSerializableElement(ShowPopMenuArgs.ShowPopMenuArgsSerializer.descriptor, 0, ClickLocation.ClickLocationSerializer.INSTANCE, null);
                line = reader.decodeNullableSerializableElement(ShowPopMenuArgs.ShowPopMenuArgsSerializer.descriptor, 1, Line.LineSerializer.INSTANCE, null);
                bitMask0 = 3;
            } else {
                boolean done = false;

                while(!done) {
                    int idx = reader.decodeElementIndex(ShowPopMenuArgs.ShowPopMenuArgsSerializer.descriptor);
                    switch(idx) {
                        case -1:
                            done = true;
                            break;
                        case 0:
                            // The earlier value is passed back in, so a repeated key hands the
                            // decoder what was read before.
                            location = reader.decodeNullableSerializableElement(ShowPopMenuArgs.ShowPopMenuArgsSerializer.descriptor, 0, ClickLocation.ClickLocationSerializer.INSTANCE, location);
                            bitMask0 |= 1;
                            break;
                        case 1:
                            line = reader.decodeNullableSerializableElement(ShowPopMenuArgs.ShowPopMenuArgsSerializer.descriptor, 1, Line.LineSerializer.INSTANCE, line);
                            bitMask0 |= 2;
                            break;
                        default:
                            throw new UnknownFieldException(idx);
                    }
                }
            }

            reader.endStructure(ShowPopMenuArgs.ShowPopMenuArgsSerializer.descriptor);
            return new ShowPopMenuArgs(bitMask0, (ClickLocation) location, (Line) line);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            ShowPopMenuArgs self = (ShowPopMenuArgs) value;
            Intrinsics.checkParameterIsNotNull(encoder, "encoder");
            Intrinsics.checkParameterIsNotNull(self, "value");
            SerialDescriptor serialDesc = ShowPopMenuArgs.ShowPopMenuArgsSerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkParameterIsNotNull(self, "self");
            Intrinsics.checkParameterIsNotNull(output, "output");
            Intrinsics.checkParameterIsNotNull(serialDesc, "serialDesc");
            // A null location or line is omitted unless defaults are requested, in which case it
            // is written as an explicit null.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.location != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, ClickLocation.ClickLocationSerializer.INSTANCE, self.location);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.line != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, Line.LineSerializer.INSTANCE, self.line);
            }

            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Both serializers are wrapped as nullable, in element index order.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(ClickLocation.ClickLocationSerializer.INSTANCE), BuiltinSerializersKt.getNullable(Line.LineSerializer.INSTANCE)};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<ShowPopMenuArgs> serializer() {
            // Returns the one shared serializer instance.
            return ShowPopMenuArgs.ShowPopMenuArgsSerializer.instance;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
