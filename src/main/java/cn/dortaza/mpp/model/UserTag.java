/*
 * Holds a tag with an id, a tag text and a checked flag, and converts it to and from
 * kotlinx.serialization formats. All three elements are optional, with defaults "", "" and false.
 * The nested serializer omits values equal to those defaults unless the format asks for defaults.
 * On decoding, it tracks in a bit mask which of the three elements arrived, and the mask-taking
 * constructor supplies defaults for the rest. Companion.serializer() returns the single serializer
 * instance that is built in the serializer's static block.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.RecordBuilder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import unnamed.Recordable;

@Serializable
public final class UserTag implements Recordable {
    public static final UserTag.Companion Companion = new UserTag.Companion((DefaultConstructorMarker)null);
    /**
     * Set directly, since the class declares no setters.
     */
    public String id;
    public String tag;
    public boolean checked;

    // Used by the serializer; each bit of seenMask marks a field that was present in the input.
    public UserTag(int seenMask, String id, String tag, boolean checked) {
        if ((seenMask & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 0, UserTagSerializer.descriptor);
            throw null;
        }
        // Bits: 1 id, 2 tag, 4 checked. A clear bit stores the default and ignores the argument;
        // for example, seenMask 4 with checked true yields id "", tag "" and checked true.
        if ((seenMask & 1) == 0) {
            this.id = "";
        } else {
            this.id = id;
        }
        if ((seenMask & 2) == 0) {
            this.tag = "";
        } else {
            this.tag = tag;
        }
        if ((seenMask & 4) == 0) {
            this.checked = false;
        } else {
            this.checked = checked;
        }
    }

    @Override
    public RecordBuilder toRecord() {
        RecordBuilder helper = new RecordBuilder();
        helper.setName("UserTag");
        return helper;
    }

    /**
     * Produces the same state as decoding an empty structure, where seenMask is 0.
     */
    public UserTag() {
        this.id = "";
        this.tag = "";
        this.checked = false;
    }

    /**
     * Single stateless instance; the element order id, tag, checked fixes both the mask bits and
     * the indexes used in serialize and deserialize.
     */
    public static final class UserTagSerializer implements GeneratedSerializer {
        public static final UserTag.UserTagSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object value) {
            UserTag userTag = (UserTag)value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(userTag, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(userTag, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // A field is written when the format asks for defaults or its value differs from the default
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(userTag.id, "")) {
                output.encodeStringElement(serialDesc, 0, userTag.id);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(userTag.tag, "")) {
                output.encodeStringElement(serialDesc, 1, userTag.tag);
            }
            // checked is written only when true, unless defaults are requested, because false is
            // its default; a false flag is left out of the output and restored as false when
            // decoded.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || userTag.checked) {
                output.encodeBooleanElement(serialDesc, 2, userTag.checked);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            String id = null;
            String tag = null;
            int seenMask = 0;
            // checked is a primitive, so its absence is tracked only by bit 4 of seenMask; the
            // local's starting value of false is also the default.
            boolean checked = false;
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // All three elements arrive in order, so mask 7 marks every field as present.
            if (input.decodeSequentially()) {
                id = input.decodeStringElement(serialDesc, 0);
                tag = input.decodeStringElement(serialDesc, 1);
                checked = input.decodeBooleanElement(serialDesc, 2);
                seenMask = 7;
            } else {
                boolean reading = true;

                while(reading) {
                    // Elements may arrive in any order and -1 ends the loop; each known index sets
                    // bit 1 << index, and a repeated index overwrites the earlier value.
                    int index = input.decodeElementIndex(serialDesc);
                    switch(index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            id = input.decodeStringElement(serialDesc, 0);
                            seenMask |= 1;
                            break;
                        case 1:
                            tag = input.decodeStringElement(serialDesc, 1);
                            seenMask |= 2;
                            break;
                        case 2:
                            checked = input.decodeBooleanElement(serialDesc, 2);
                            seenMask |= 4;
                            break;
                        default:
                            // Any index above 2 stops decoding with UnknownFieldException, and no
                            // instance is built.
                            throw new UnknownFieldException(index);
                    }
                }
            }

            input.endStructure(serialDesc);
            return new UserTag(seenMask, id, tag, checked);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Serializers in descriptor order, two strings then a boolean; the array length must
            // stay at three.
            return new KSerializer[]{(KSerializer)StringSerializer.INSTANCE, (KSerializer)StringSerializer.INSTANCE, (KSerializer)BooleanSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            UserTag.UserTagSerializer serializer = new UserTag.UserTagSerializer();
            INSTANCE = serializer;
            // Three optional elements; the true flag agrees with the constructor supplying
            // defaults when bits are clear.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("UserTag", (GeneratedSerializer)serializer, 3);
            serialDescriptor.addElement("id", true);
            serialDescriptor.addElement("tag", true);
            serialDescriptor.addElement("checked", true);
            descriptor = (SerialDescriptor)serialDescriptor;
        }
    }

    public static final class Companion {
        /**
         * Returns the shared serializer instance; the first call runs its static block.
         */
        public final KSerializer<UserTag> serializer() {
            return UserTag.UserTagSerializer.INSTANCE;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
