/*
 * A mutable pair of float coordinates with value-based equality that also converts to and from
 * kotlinx.serialization formats. XYPointSerializer decodes x and y, tracks them in a two-bit mask
 * and builds the point through the mask-checking constructor. serialize always writes both values.
 * The plain two-argument constructor builds points directly in code. equals and hashCode both work
 * on the raw float values, so the two stay consistent with each other.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class XYPoint {

    /**
     * These fields are public and mutable, and hashCode depends on them. A point must not be
     * changed while it is used as a hash key.
     */
    public float x;
    public float y;

    public static final Companion Companion = new Companion(null);

    /**
     * Constructor used by the serializer; every bit of {@code seenMask} marks a decoded element.
     */
    public XYPoint(int seenMask, float x, float y) {
        // Both elements are required. Input such as {"x":1} gives mask 1, and 1 & 3 != 3, so
        // MissingFieldException is thrown naming y.
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, XYPointSerializer.descriptor);
            throw null;
        }
        this.x = x;
        this.y = y;
    }

    public static final class XYPointSerializer implements GeneratedSerializer {
        public static final XYPointSerializer INSTANCE;

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{FloatSerializer.INSTANCE, FloatSerializer.INSTANCE};
        }

        @Override
        public Object deserialize(Decoder decoder) {
            // These zeros are never kept after a successful decode. The constructor rejects any
            // mask in which either element is missing.
            float x = 0.0f;
            float y = 0.0f;
            int __markerAssert = 0;
            CompositeDecoder _input = decoder.beginStructure(getDescriptor());
            boolean done = false;
            boolean sequential = _input.decodeSequentially();
            int sequentialMask = 0;
            if (!sequential) {
                while (!done) {
                    int index = _input.decodeElementIndex(getDescriptor());
                    switch (index) {
                        case 0: {
                            x = _input.decodeFloatElement(getDescriptor(), 0);
                            __markerAssert |= 1;
                            break;
                        }
                        case 1: {
                            y = _input.decodeFloatElement(getDescriptor(), 1);
                            __markerAssert |= 1 << 1;
                            break;
                        }  case -1:
                            // no more elements
                            done = true;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            } else {
                // The sequential path reads x then y and sets both bits, giving mask 3.
                x = _input.decodeFloatElement(getDescriptor(), 0);
                sequentialMask |= 1;
                y = _input.decodeFloatElement(getDescriptor(), 1);
                sequentialMask |= 1 << 1;
                __markerAssert = sequentialMask;
            }
            _input.endStructure(getDescriptor());
            // endStructure has already run before the mask check in the constructor.
            final XYPoint self = new XYPoint(__markerAssert, x, y);

            return self;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return INSTANCE.descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            XYPoint point = (XYPoint) value;
            CompositeEncoder output = encoder.beginStructure(getDescriptor());
            // Index 0 is x and index 1 is y, matching the descriptor and the switch cases.
            output.encodeFloatElement(getDescriptor(), 0, point.x);
            output.encodeFloatElement(getDescriptor(), 1, point.y);
            output.endStructure(getDescriptor());
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            INSTANCE = new XYPointSerializer();
            // The serial name is "XYPoint" with 2 elements, both required.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("XYPoint", INSTANCE, 2);
            serialDescriptor.addElement("x", false);
            serialDescriptor.addElement("y", false);
            descriptor = serialDescriptor;
        }
        public static final SerialDescriptor descriptor;
    }

    /**
     * Creates a new point with the specified coordinates.
     */

    public XYPoint(float x, float y) {
        // No mask is involved here, so both coordinates are taken as given, including NaN or
        // infinities.
        this.x = x;
        this.y = y;
    }

    public int hashCode() {
        // Float.hashCode is the float's bit pattern, so XYPoint(0f, 0f) hashes to 0*31 + 0 = 0.
        // The -0.0f pattern is different, which matches equals.
        return Float.hashCode(this.x) * 31 + Float.hashCode(this.y);
    }

    public boolean equals( Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof XYPoint)) {
            return false;
        }

        XYPoint point = (XYPoint)other;

        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        // This keeps equals consistent with the bit-based hashCode.
        if (Float.compare(this.x, point.x) != 0) {
            return false;
        }

        return Float.compare(this.y, point.y) == 0;
    }

    public String toString() {

        // For example, XYPoint(1f, 2f) yields "XYPoint(x=1.0, y=2.0)".
        return "XYPoint(x=" + this.x + ", y=" + this.y + ')';
    }

    public static final class Companion {
        public final KSerializer<XYPoint> serializer() {
            // Returns the shared singleton serializer.
            return XYPointSerializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
