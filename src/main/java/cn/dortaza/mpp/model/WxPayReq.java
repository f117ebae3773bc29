/*
 * Holds six required string elements and converts them to and from any kotlinx.serialization
 * format. WxPayReqSerializer does the work: deserialize reads elements either by index or in fixed
 * order, records each one in a bit mask, and passes that mask to the mask-taking constructor,
 * which throws if any element is absent. serialize always writes all six elements in descriptor
 * order. Companion.serializer() hands out the single shared WxPayReqSerializer instance. Its
 * descriptor is built once in a static block.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class WxPayReq {

    /**
     * Element indices follow declaration order: appId 0, partnerId 1, nonceStr 2, prepayId 3, sign
     * 4, timeStamp 5. The switch in deserialize, the encode calls in serialize and the
     * descriptor's addElement order all rely on this numbering.
     */
    public final String appId;
    public final String partnerId;
    public final String nonceStr;
    public final String prepayId;
    public final String sign;
    public final String timeStamp;

    /**
     * The marker-taking constructor is called with null here. serializer() on this object is how
     * callers obtain the serializer.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Constructor used by the serializer; every bit of {@code seenMask} marks a decoded element.
     */
    public WxPayReq(int seenMask, String appId, String partnerId, String nonceStr, String prepayId, String sign, String timeStamp) {
        // 0x3f is 63, with one bit for each of the six elements. If the input lacks sign, the mask
        // is 0b101111 = 47, and 47 & 63 != 63, so MissingFieldException is thrown; the descriptor
        // lets it name the missing element.
        if (63 != (seenMask & 0x3f)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 63, WxPayReqSerializer.descriptor);
            // throwMissingFieldException does not return. This throw ends the path for Java's flow
            // analysis, so the final fields are never left unassigned.
            throw null;
        }
        this.appId = appId;
        this.partnerId = partnerId;
        this.nonceStr = nonceStr;
        this.prepayId = prepayId;
        this.sign = sign;
        this.timeStamp = timeStamp;
    }

    /**
     * A stateless singleton. All six child serializers are StringSerializer, and the class has no
     * type parameters.
     */
    public static final class WxPayReqSerializer implements GeneratedSerializer {
        public static final WxPayReqSerializer INSTANCE;

        @Override
        public KSerializer<?>[] childSerializers() {
            // The array order must match the element indices. Formats use it to learn each
            // element's type without decoding.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public Object deserialize(Decoder decoder) {
            String appId = null;
            String partnerId = null;

            String prepayId = null;
            String sign = null;

            String timeStamp = null;
            // Bit i is set once element i has been read. A repeated key overwrites the value, and
            // OR-ing the same bit again leaves the mask unchanged.
            int __markerAssert = 0;
            String nonceStr = null;
            CompositeDecoder _input = decoder.beginStructure(getDescriptor());
            boolean done = false;
            // A decoder that answers true promises to supply every element in index order. In that
            // case the index loop is skipped and all six are read directly.
            boolean sequential = _input.decodeSequentially();
            int sequentialMask = 0;
            if (!sequential) {
                while (!done) {
                    // The decoder returns the next element's position in the descriptor, so input
                    // keys may arrive in any order.
                    int index = _input.decodeElementIndex(getDescriptor());
                    switch (index) {
                        case 0: {
                            appId = _input.decodeStringElement(getDescriptor(), 0);
                            __markerAssert |= 1;
                            break;
                        }
                        case 1: {
                            partnerId = _input.decodeStringElement(getDescriptor(), 1);
                            __markerAssert |= 1 << 1;
                            break;
                        }
                        case 2: {
                            nonceStr = _input.decodeStringElement(getDescriptor(), 2);
                            __markerAssert |= 1 << 2;
                            break;
                        }
                        case 3: {
                            prepayId = _input.decodeStringElement(getDescriptor(), 3);
                            __markerAssert |= 1 << 3;
                            break;
                        }
                        case 4: {
                            sign = _input.decodeStringElement(getDescriptor(), 4);
                            __markerAssert |= 1 << 4;
                            break;
                        }
                        case 5: {
                            timeStamp = _input.decodeStringElement(getDescriptor(), 5);
                            __markerAssert |= 1 << 5;
                            break;
                        }
                        // -1 is CompositeDecoder.DECODE_DONE, which the decoder returns when the
                        // structure has no more elements.
                        case -1:
                            // no more elements
                            done = true;
                            break;
                        // An index outside 0..5 means the decoder reported an element this
                        // descriptor does not define.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            } else {
                appId = _input.decodeStringElement(getDescriptor(), 0);
                sequentialMask |= 1;
                partnerId = _input.decodeStringElement(getDescriptor(), 1);
                sequentialMask |= 1 << 1;
                nonceStr = _input.decodeStringElement(getDescriptor(), 2);
                sequentialMask |= 1 << 2;
                prepayId = _input.decodeStringElement(getDescriptor(), 3);
                sequentialMask |= 1 << 3;
                sign = _input.decodeStringElement(getDescriptor(), 4);
                sequentialMask |= 1 << 4;
                timeStamp = _input.decodeStringElement(getDescriptor(), 5);
                sequentialMask |= 1 << 5;
                // All six bits are set here (63), so the constructor check always passes on this
                // path.
                __markerAssert = sequentialMask;
            }
            _input.endStructure(getDescriptor());
            // endStructure runs before construction, so the decoder has finished the structure
            // even when the constructor then throws for a missing element.
            return new WxPayReq(__markerAssert, appId, partnerId, nonceStr, prepayId, sign, timeStamp);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            // Returns the static descriptor built in the static block below.
            return INSTANCE.descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            WxPayReq obj = (WxPayReq) value;
            CompositeEncoder output = encoder.beginStructure(getDescriptor());
            // No defaults are skipped. Every element is written, in index order.
            output.encodeStringElement(getDescriptor(), 0, obj.appId);
            output.encodeStringElement(getDescriptor(), 1, obj.partnerId);
            output.encodeStringElement(getDescriptor(), 2, obj.nonceStr);
            output.encodeStringElement(getDescriptor(), 3, obj.prepayId);
            output.encodeStringElement(getDescriptor(), 4, obj.sign);
            output.encodeStringElement(getDescriptor(), 5, obj.timeStamp);
            output.endStructure(getDescriptor());
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            INSTANCE = new WxPayReqSerializer();
            // INSTANCE is assigned first because the descriptor receives it as its serializer. The
            // serial name is the bare "WxPayReq", and the 6 is the element count.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("WxPayReq", INSTANCE, 6);
            serialDescriptor.addElement("appId", false);
            serialDescriptor.addElement("partnerId", false);
            serialDescriptor.addElement("nonceStr", false);
            serialDescriptor.addElement("prepayId", false);
            serialDescriptor.addElement("sign", false);
            serialDescriptor.addElement("timeStamp", false);
            // Each element is added with optional=false, which matches the constructor's demand
            // for all six bits.
            descriptor = serialDescriptor;
        }
        public static final SerialDescriptor descriptor;
    }

    public static final class Companion {
        public final KSerializer<WxPayReq> serializer() {
            // The returned instance is shared, so every caller uses the same descriptor.
            return WxPayReqSerializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }
}
