/*
 * Represents one subtitle entry with a time, a type, start and end positions, a text value and a
 * del flag, and converts it through VoiceSubtitleSerializer. Every element is optional, with a
 * zero, empty or false default. serialize leaves out elements still at their default unless the
 * format wants defaults. deserialize sets one mask bit per element it reads. The mask constructor
 * then copies flagged arguments and resets the rest, so the field initialisers, the skip checks
 * and the constructor must agree on the same defaults.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class VoiceSubtitle {

    public static final Companion Companion = new Companion(null);
    public int time = 0;
    public String type = "";
    public int start = 0;
    public int end = 0;
    public String value = "";
    /**
     * Java's transient keyword only affects Java's built-in serialization; kotlinx.serialization
     * still treats del as element 5, writing it when true and reading it back.
     */
    public transient boolean del = false;

    public VoiceSubtitle() {
    }

    // Used by the serializer; fields whose mask bit is unset get their defaults.
    public VoiceSubtitle(int mask, int time, String type, int start, int end, String value, boolean del) {
        // No element is required, so the required mask is 0; mask & 0 is always 0 and this branch
        // never runs.
        if ((mask & 0) != 0) {
            VoiceSubtitleSerializer voiceSubtitleSerializer = VoiceSubtitleSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(mask, 0, VoiceSubtitleSerializer.descriptor);
            throw null;
        }
        // Bit 1 << index selects each field. For example, mask 17 (bits 1 and 16) keeps time and
        // value and resets type, start, end and del to their defaults.
        if ((mask & 1) == 0) {
            this.time = 0;
        } else {
            this.time = time;
        }
        if ((mask & 2) == 0) {
            this.type = "";
        } else {
            this.type = type;
        }
        if ((mask & 4) == 0) {
            this.start = 0;
        } else {
            this.start = start;
        }
        if ((mask & 8) == 0) {
            this.end = 0;
        } else {
            this.end = end;
        }
        if ((mask & 16) == 0) {
            this.value = "";
        } else {
            this.value = value;
        }
        if ((mask & 32) == 0) {
            this.del = false;
        } else {
            this.del = del;
        }
    }

    public static final class VoiceSubtitleSerializer implements GeneratedSerializer {
        /**
         * Created in the field initialiser, so it already exists when the static block passes it
         * to the descriptor.
         */
        public static final VoiceSubtitleSerializer INSTANCE = new VoiceSubtitleSerializer();
        public static final SerialDescriptor descriptor;

        static {
            // The serial name is the fully qualified class name, with six elements whose order
            // fixes the indices used below.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.VoiceSubtitle", INSTANCE, 6);
            // true makes each element optional, so a missing one falls back to its default instead
            // of raising MissingFieldException.
            pluginGeneratedSerialDescriptor.addElement("time", true);
            pluginGeneratedSerialDescriptor.addElement("type", true);
            pluginGeneratedSerialDescriptor.addElement("start", true);
            pluginGeneratedSerialDescriptor.addElement("end", true);
            pluginGeneratedSerialDescriptor.addElement("value", true);
            pluginGeneratedSerialDescriptor.addElement("del", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Indices 0-5 map to int, string, int, int, string and boolean; none are nullable,
            // matching the non-null defaults.
            return new KSerializer[]{intSerializer, stringSerializer, intSerializer, intSerializer, stringSerializer, BooleanSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            VoiceSubtitle voiceSubtitle = (VoiceSubtitle) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(voiceSubtitle, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(voiceSubtitle, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // time is skipped while it is 0 unless the format encodes defaults. For example, an
            // entry with only start 5 and value "hi" writes just elements 2 and 4.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || voiceSubtitle.time != 0) {
                output.encodeIntElement(serialDescriptor, 0, voiceSubtitle.time);
            }
            // String elements are compared to "" with Intrinsics.areEqual, so by default only
            // non-empty text is written.
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(voiceSubtitle.type, "")) {
                output.encodeStringElement(serialDescriptor, 1, voiceSubtitle.type);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || voiceSubtitle.start != 0) {
                output.encodeIntElement(serialDescriptor, 2, voiceSubtitle.start);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || voiceSubtitle.end != 0) {
                output.encodeIntElement(serialDescriptor, 3, voiceSubtitle.end);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || !Intrinsics.areEqual(voiceSubtitle.value, "")) {
                output.encodeStringElement(serialDescriptor, 4, voiceSubtitle.value);
            }
            // del is written only when it is true, or when defaults are encoded.
            if (output.shouldEncodeElementDefault(serialDescriptor, 5) || voiceSubtitle.del) {
                output.encodeBooleanElement(serialDescriptor, 5, voiceSubtitle.del);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public Object deserialize(Decoder decoder) {
            int time;
            String type;
            int start;
            int end;
            String value;
            boolean del;
            int mask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder reader = decoder.beginStructure(serialDescriptor);
            // Sequential formats supply all six elements in order, so the mask is 63 without
            // per-element checks.
            if (reader.decodeSequentially()) {
                time = reader.decodeIntElement(serialDescriptor, 0);
                type = reader.decodeStringElement(serialDescriptor, 1);
                start = reader.decodeIntElement(serialDescriptor, 2);
                end = reader.decodeIntElement(serialDescriptor, 3);
                value = reader.decodeStringElement(serialDescriptor, 4);
                del = reader.decodeBooleanElement(serialDescriptor, 5);
                mask = 63;
            } else {
                // type and value start as null here, but their bits stay clear when absent, so the
                // constructor substitutes "".
                type = null;
                value = null;
                boolean reading = true;
                time = 0;
                del = false;
                end = 0;
                start = 0;
                mask = 0;
                while (reading) {
                    // -1 ends the loop; a repeated index overwrites the earlier value and sets the
                    // same bit again.
                    int index = reader.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            time = reader.decodeIntElement(serialDescriptor, 0);
                            mask |= 1;
                            break;
                        case 1:
                            type = reader.decodeStringElement(serialDescriptor, 1);
                            mask |= 2;
                            break;
                        case 2:
                            start = reader.decodeIntElement(serialDescriptor, 2);
                            mask |= 4;
                            break;
                        case 3:
                            end = reader.decodeIntElement(serialDescriptor, 3);
                            mask |= 8;
                            break;
                        case 4:
                            value = reader.decodeStringElement(serialDescriptor, 4);
                            mask |= 16;
                            break;
                        case 5:
                            del = reader.decodeBooleanElement(serialDescriptor, 5);
                            mask |= 32;
                            break;
                        default:
                            // Unknown indices throw UnknownFieldException rather than being
                            // skipped.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            reader.endStructure(serialDescriptor);
            // The mask constructor, not this method, applies the defaults for missing elements.
            return new VoiceSubtitle(mask, time, type, start, end, value, del);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public final KSerializer<VoiceSubtitle> serializer() {
            return VoiceSubtitleSerializer.INSTANCE;
        }
    }
}
