/*
 * Stores a rectangle as height, left, top and width ints, derives its four corner points, and
 * carries a generated kotlinx.serialization serializer. Decoding records which of the four
 * elements arrived in a bit mask (1 height, 2 left, 4 top, 8 width) and passes it to the mask
 * constructor, where absent ones become 0. Encoding skips any element equal to 0 unless the
 * encoder asks for defaults. The element order height, left, top, width ties together the
 * descriptor, childSerializers, deserialize and serialize.
 */
package cn.dortaza.mpp.model;

import java.util.List;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.collections.ArraysKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class Location {
    public static final Companion Companion = new Companion(null);

    public int height;
    public int left;
    public int top;
    public int width;

    // Corner points as x, y pairs: top-left, top-right, bottom-right, bottom-left.
    public final List<Integer> getCorners() {
        // For left 10, top 20, width 30 and height 40 this returns [10, 20, 40, 20, 40, 60, 10,
        // 60]. The sums are int additions, so very large coordinates wrap, and a new array backs
        // the list on each call.
        return ArraysKt.asList(new Integer[]{this.left, this.top, this.left + this.width, this.top, this.left + this.width, this.top + this.height, this.left, this.top + this.height});
    }

    // Used by the serializer: each bit of seenFields marks a decoded field, missing ones stay 0.
    public Location(int seenFields, int height, int left, int top, int width) {
        if ((seenFields & 0) != 0) {
            LocationSerializer serializer = LocationSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(seenFields, 0, LocationSerializer.descriptor);
            throw null;
        }

        // For example, input with only left and width gives seenFields 2 | 8 = 10, so left and
        // width are kept and height and top stay 0.
        this.height = (seenFields & 1) <= 0 ? 0 : height;
        this.left = (seenFields & 2) <= 0 ? 0 : left;
        this.top = (seenFields & 4) <= 0 ? 0 : top;
        this.width = (seenFields & 8) <= 0 ? 0 : width;
    }

    /**
     * Singleton serializer set up in the static block, with indices 0 to 3 for height, left, top
     * and width.
     */
    public static final class LocationSerializer implements GeneratedSerializer {
        public static final LocationSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // All four elements use the plain int serializer, in descriptor index order.
            KSerializer[] serializerArray = new KSerializer[4];
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            serializerArray[0] = intSerializer;
            serializerArray[1] = intSerializer;
            serializerArray[2] = intSerializer;
            serializerArray[3] = intSerializer;

            return serializerArray;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            SerialDescriptor desc = LocationSerializer.descriptor;
            CompositeDecoder reader = decoder.beginStructure(desc);
            int height;
            int left;
            int top;
            int width;
            int seen;
            // Sequential formats read the four ints in index order and mark all four bits (15).
            if (reader.decodeSequentially()) {
                height = reader.decodeIntElement(desc, 0);
                left = reader.decodeIntElement(desc, 1);
                top = reader.decodeIntElement(desc, 2);
                width = reader.decodeIntElement(desc, 3);
                seen = 15;
            } else {
                height = 0;
                left = 0;
                top = 0;
                width = 0;
                seen = 0;
                boolean done = false;

                while (!done) {
                    // Otherwise elements arrive by index until -1. Each index sets bit 1 << index,
                    // a repeated element replaces the earlier value, and an index above 3 throws
                    // UnknownFieldException.
                    int index = reader.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            done = true;
                            break;
                        case 0:
                            height = reader.decodeIntElement(desc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            left = reader.decodeIntElement(desc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            top = reader.decodeIntElement(desc, 2);
                            seen |= 4;
                            break;
                        case 3:
                            width = reader.decodeIntElement(desc, 3);
                            seen |= 8;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            reader.endStructure(desc);
            return new Location(seen, height, left, top, width);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            Location obj = (Location) value;
            SerialDescriptor desc = LocationSerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            boolean encode;
            // An element is written only when defaults are requested or its value is nonzero, so a
            // Location at the origin with zero size may encode as an empty object.
            if (!output.shouldEncodeElementDefault(desc, 0) && obj.height == 0) {
                encode = false;
            } else {
                encode = true;
            }

            if (encode) {
                output.encodeIntElement(desc, 0, obj.height);
            }

            if (!output.shouldEncodeElementDefault(desc, 1) && obj.left == 0) {
                encode = false;
            } else {
                encode = true;
            }

            if (encode) {
                output.encodeIntElement(desc, 1, obj.left);
            }

            if (!output.shouldEncodeElementDefault(desc, 2) && obj.top == 0) {
                encode = false;
            } else {
                encode = true;
            }

            if (encode) {
                output.encodeIntElement(desc, 2, obj.top);
            }

            if (!output.shouldEncodeElementDefault(desc, 3) && obj.width == 0) {
                encode = false;
            } else {
                encode = true;
            }

            if (encode) {
                output.encodeIntElement(desc, 3, obj.width);
            }

            output.endStructure(desc);
        }

        static {
            LocationSerializer serializer = new LocationSerializer();
            INSTANCE = serializer;
            // The serial name is the fully qualified class name, and true marks each element
            // optional so any of them may be missing from input.
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.Location", serializer, 4);
            builder.addElement("height", true);
            builder.addElement("left", true);
            builder.addElement("top", true);
            builder.addElement("width", true);
            descriptor = builder;
        }
    }

    public static final class Companion {
        public final KSerializer<Location> serializer() {
            return LocationSerializer.INSTANCE;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Leaves all four ints at 0, the same values that missing elements get when decoding.
     */
    public Location() {
    }
}
