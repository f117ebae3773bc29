/*
 * Holds a single record made of its own id, a line id, a points string, a character string and a
 * double sort key, and converts it to and from kotlinx.serialization formats. The nested
 * serializer lists five optional elements in a fixed index order. deserialize reads whichever
 * elements arrive into locals, records them in a bit mask, and passes both to the mask-taking
 * constructor, which falls back to 0, "" or 0.0 for anything absent. serialize skips any element
 * still equal to that same default unless the encoder asks for defaults, so the read side and the
 * write side must keep the same defaults.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class OcrChar {
    public static final Companion Companion = new Companion(null);
    public long id;
    public long lineId;
    public String points;
    public String charStr;
    /**
     * No initializer, so it starts at 0.0, the same default the serializer leaves out on write and
     * the mask constructor restores on read.
     */
    public double sort;

    /**
     * Produces exactly the values the serializer treats as defaults, so a fresh instance
     * serializes to an empty structure unless the encoder is set to encode defaults.
     */
    public OcrChar() {
        Intrinsics.checkNotNullParameter("", "points");
        Intrinsics.checkNotNullParameter("", "charStr");
        id = 0;
        lineId = 0;
        points = "";
        charStr = "";
    }

    // Used by the deserializer: each bit of seen marks a field that was present in the input.
    public OcrChar(int seen, long id, long lineId, String points, String charStr, double sort) {
        if ((seen & 0) != 0) {
            OcrCharSerializer serializer = OcrCharSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(seen, 0, OcrCharSerializer.descriptor);
            throw null;
        }
        // Bit positions follow the descriptor indices: 1 is id, 2 lineId, 4 points, 8 charStr and
        // 16 sort. A clear bit means the default is used whatever the argument holds, so the null
        // that deserialize passes for an unread string never reaches points or charStr. For
        // example, mask 9 (1|8) keeps id and charStr and resets lineId to 0, points to "" and sort
        // to 0.0.
        if ((seen & 1) == 0) {
            this.id = 0;
        } else {
            this.id = id;
        }
        if ((seen & 2) == 0) {
            this.lineId = 0;
        } else {
            this.lineId = lineId;
        }
        if ((seen & 4) == 0) {
            this.points = "";
        } else {
            this.points = points;
        }
        if ((seen & 8) == 0) {
            this.charStr = "";
        } else {
            this.charStr = charStr;
        }
        if ((seen & 16) == 0) {
            this.sort = 0.0;
        } else {
            this.sort = sort;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (!(object instanceof OcrChar)) {
                return false;
            } else {
                OcrChar other = (OcrChar)object;
                if (this.id != other.id) {
                    return false;
                } else if (this.lineId != other.lineId) {
                    return false;
                } else if (!Intrinsics.areEqual((Object)this.points, (Object)other.points)) {
                    return false;
                } else {
                    return Intrinsics.areEqual((Object)this.charStr, (Object)other.charStr);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the four fields that equals compares. The strings are
        // dereferenced directly, so a null put into the public points or charStr field makes this
        // throw NullPointerException.
        return ((Long.hashCode(this.id) * 31 + Long.hashCode(this.lineId)) * 31 + this.points.hashCode()) * 31 + this.charStr.hashCode();
    }

    @Override
    public String toString() {
        // Labels lineId as line_id, its serial name, and leaves out sort.
        return "OcrChar(id=" + this.id + ", line_id=" + this.lineId + ", points=" + this.points +
            ", charStr=" + this.charStr + ')';
    }

    /**
     * Singleton serializer for OcrChar. Element indices 0 to 4 are id, line_id, points, charStr
     * and sort, and childSerializers, deserialize, serialize and the descriptor all depend on that
     * order.
     */
    public static final class OcrCharSerializer implements GeneratedSerializer {
        public static final OcrCharSerializer INSTANCE = new OcrCharSerializer();
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            // Aligned with the descriptor indices: two longs, two strings, one double. The chained
            // assignments put one shared instance in adjacent slots.
            KSerializer[] serializers = new KSerializer[5];

            serializers[1] = serializers[0] = LongSerializer.INSTANCE;
            serializers[3] = (serializers[2] = StringSerializer.INSTANCE);
            serializers[4] = DoubleSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Object charStrValue;
            String pointsValue;
            boolean reading;
            byte seen;
            long idValue;
            long lineIdValue;
            double sortValue;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = descriptor;
            // The structure opened here is closed by the endStructure call after both branches.
            CompositeDecoder reader = decoder.beginStructure(descriptor2);
            // This branch runs only when the decoder reports that it will supply every element in
            // index order. All five are read directly and the mask is set to 31 (binary 11111),
            // which marks every field present.
            if (reader.decodeSequentially()) {
                idValue = reader.decodeLongElement(descriptor2, 0);
                lineIdValue = reader.decodeLongElement(descriptor2, 1);
                pointsValue = reader.decodeStringElement(descriptor2, 2);
                String charStrRead = reader.decodeStringElement(descriptor2, 3);
                sortValue = reader.decodeDoubleElement(descriptor2, 4);
                seen = 31;
                charStrValue = charStrRead;
            } else {
                String pointsRead = null;
                int seenMask = 0;
                reading = true;
                String charStrRead = null;
                idValue = 0;
                lineIdValue = 0;
                sortValue = 0.0;
                // Here the decoder names element indices in any order until it returns -1, the
                // library's end-of-structure marker. Each read sets that element's bit. A repeated
                // index is read again and the later value is kept. An index outside 0 to 4 raises
                // UnknownFieldException.
                while (reading) {
                    int index = reader.decodeElementIndex(descriptor2);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            idValue = reader.decodeLongElement(descriptor2, 0);
                            seenMask |= 1;
                            break;
                        case 1:
                            lineIdValue = reader.decodeLongElement(descriptor2, 1);
                            seenMask |= 2;
                            break;
                        case 2:
                            pointsRead = reader.decodeStringElement(descriptor2, 2);
                            seenMask |= 4;
                            break;
                        case 3:
                            String charStrElement = reader.decodeStringElement(descriptor2, 3);
                            seenMask |= 8;
                            charStrRead = charStrElement;
                            break;
                        case 4:
                            sortValue = reader.decodeDoubleElement(descriptor2, 4);
                            seenMask |= 16;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }

                pointsValue = pointsRead;
                charStrValue = charStrRead;
                // A byte is enough because five bits give at most 31.
                seen = (byte)seenMask;
            }

            reader.endStructure(descriptor2);
            // Strings missing from the input are still null here; the constructor replaces them
            // with "" because their bits are clear.
            return new OcrChar(seen, idValue, lineIdValue, pointsValue, (String)charStrValue, sortValue);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            OcrChar ocrChar = (OcrChar)value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(ocrChar, "value");
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            Intrinsics.checkNotNullParameter(ocrChar, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor2, "serialDesc");
            boolean encode = true;
            if (!output.shouldEncodeElementDefault(descriptor2, 0) && ocrChar.id == 0L) {
                encode = false;
            }

            if (encode) {
                output.encodeLongElement(descriptor2, 0, ocrChar.id);
            }

            if (output.shouldEncodeElementDefault(descriptor2, 1) || ocrChar.lineId != 0L) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeLongElement(descriptor2, 1, ocrChar.lineId);
            }

            if (output.shouldEncodeElementDefault(descriptor2, 2) || !Intrinsics.areEqual(ocrChar.points, "")) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeStringElement(descriptor2, 2, ocrChar.points);
            }

            if (output.shouldEncodeElementDefault(descriptor2, 3) || !Intrinsics.areEqual(ocrChar.charStr, "")) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeStringElement(descriptor2, 3, ocrChar.charStr);
            }

            // Double.compare is used instead of a plain inequality, so -0.0 compares as different
            // from 0.0 and is written, and so is NaN.
            if (output.shouldEncodeElementDefault(descriptor2, 4) || Double.compare(ocrChar.sort, 0.0) != 0) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeDoubleElement(descriptor2, 4, ocrChar.sort);
            }

            output.endStructure(descriptor2);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            // The serial name and element names are the keys on the wire, with lineId written as
            // "line_id". Flagging each element as optional is what lets deserialize accept input
            // that lacks any of them.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.OcrChar", INSTANCE, 5);
            desc.addElement("id", true);
            desc.addElement("line_id", true);
            desc.addElement("points", true);
            desc.addElement("charStr", true);
            desc.addElement("sort", true);
            descriptor = desc;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Always returns the single shared serializer instance.
         */
        public final KSerializer<OcrChar> serializer() {
            return OcrCharSerializer.INSTANCE;
        }

        /**
         * The marker argument is ignored; this only delegates to the no-arg constructor.
         */
        public Companion(DefaultConstructorMarker makeDefaultConstructorMarker) {
            this();
        }
    }
}
