/*
 * Holds four float edges (left, top, right, bottom) and converts them through
 * WebElementPositionSerializer, which WebElement also uses for its point element. Every edge
 * defaults to 0.0f. serialize skips an edge equal to that default unless the format asks for
 * defaults. deserialize sets one mask bit for each edge it reads. The mask constructor copies
 * flagged edges and zeroes the others, so a structure with no edges decodes to the same value as
 * the no-argument constructor.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class WebElementPosition {

    public static final Companion Companion = new Companion(null);
    /**
     * The 0.0f defaults here, in the mask constructor and in serialize's skip checks must stay
     * identical.
     */
    public float left = 0.0f;
    public float top = 0.0f;
    public float right = 0.0f;
    public float bottom = 0.0f;

    public WebElementPosition() {
    }

    // Used by the serializer; fields whose mask bit is unset stay 0.
    public WebElementPosition(int mask, float left, float top, float right, float bottom) {
        // No edge is required; mask & 0 is always 0, so this never throws.
        if ((mask & 0) != 0) {
            WebElementPositionSerializer webElementPositionSerializer = WebElementPositionSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(mask, 0, WebElementPositionSerializer.descriptor);
            throw null;
        }
        // Bits 1, 2, 4 and 8 map to left, top, right and bottom; for example, mask 5 keeps left
        // and right and zeroes top and bottom.
        if ((mask & 1) == 0) {
            this.left = 0.0f;
        } else {
            this.left = left;
        }
        if ((mask & 2) == 0) {
            this.top = 0.0f;
        } else {
            this.top = top;
        }
        if ((mask & 4) == 0) {
            this.right = 0.0f;
        } else {
            this.right = right;
        }
        if ((mask & 8) == 0) {
            this.bottom = 0.0f;
        } else {
            this.bottom = bottom;
        }
    }

    public static final class WebElementPositionSerializer implements GeneratedSerializer {
        /**
         * Set before the static block, which passes it to the descriptor.
         */
        public static final WebElementPositionSerializer INSTANCE = new WebElementPositionSerializer();
        public static final SerialDescriptor descriptor;

        static {
            // Four optional elements; their order fixes indices 0-3.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.WebElementPosition", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.addElement("left", true);
            pluginGeneratedSerialDescriptor.addElement("top", true);
            pluginGeneratedSerialDescriptor.addElement("right", true);
            pluginGeneratedSerialDescriptor.addElement("bottom", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
            // All four elements share one non-nullable float serializer.
            return new KSerializer[]{floatSerializer, floatSerializer, floatSerializer, floatSerializer};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            WebElementPosition webElementPosition = (WebElementPosition) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(webElementPosition, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(webElementPosition, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // Both floats are boxed, so Intrinsics.areEqual uses Float.equals. As a result, -0.0f
            // counts as different from 0.0f and is written, and so is NaN. An edge of exactly 0.0f
            // is skipped unless defaults are encoded.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(Float.valueOf(webElementPosition.left), Float.valueOf(0.0f))) {
                output.encodeFloatElement(serialDescriptor, 0, webElementPosition.left);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(Float.valueOf(webElementPosition.top), Float.valueOf(0.0f))) {
                output.encodeFloatElement(serialDescriptor, 1, webElementPosition.top);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(Float.valueOf(webElementPosition.right), Float.valueOf(0.0f))) {
                output.encodeFloatElement(serialDescriptor, 2, webElementPosition.right);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || !Intrinsics.areEqual(Float.valueOf(webElementPosition.bottom), Float.valueOf(0.0f))) {
                output.encodeFloatElement(serialDescriptor, 3, webElementPosition.bottom);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public Object deserialize(Decoder decoder) {
            int mask;
            float left;
            float top;
            float right;
            float bottom;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder reader = decoder.beginStructure(serialDescriptor);
            // Sequential formats supply all four edges in order, giving mask 15 (binary 1111).
            if (reader.decodeSequentially()) {
                left = reader.decodeFloatElement(serialDescriptor, 0);
                top = reader.decodeFloatElement(serialDescriptor, 1);
                right = reader.decodeFloatElement(serialDescriptor, 2);
                bottom = reader.decodeFloatElement(serialDescriptor, 3);
                mask = 15;
            } else {
                // Edges that never arrive keep 0.0f here and have clear bits, so the constructor
                // also sets them to 0.0f.
                left = 0.0f;
                top = 0.0f;
                right = 0.0f;
                bottom = 0.0f;
                mask = 0;
                boolean reading = true;
                while (reading) {
                    // -1 ends the loop; indices 0-3 decode one edge each and set bit 1 << index; a
                    // repeated edge overwrites the earlier one.
                    int index = reader.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        left = reader.decodeFloatElement(serialDescriptor, 0);
                        mask |= 1;
                    } else if (index == 1) {
                        top = reader.decodeFloatElement(serialDescriptor, 1);
                        mask |= 2;
                    } else if (index == 2) {
                        right = reader.decodeFloatElement(serialDescriptor, 2);
                        mask |= 4;
                    } else {
                        if (index != 3) {
                            // Any other index throws UnknownFieldException.
                            throw new UnknownFieldException(index);
                        }
                        bottom = reader.decodeFloatElement(serialDescriptor, 3);
                        mask |= 8;
                    }
                }
            }
            reader.endStructure(serialDescriptor);
            // The mask constructor decides per edge between the decoded value and the default.
            return new WebElementPosition(mask, left, top, right, bottom);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public final KSerializer<WebElementPosition> serializer() {
            return WebElementPositionSerializer.INSTANCE;
        }
    }
}
