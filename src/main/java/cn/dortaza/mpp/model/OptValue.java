/*
 * Holds a record with nullable id, name, value and icon strings and three flags (isEdit,
 * isUserAdd, isVisible), and converts it to and from kotlinx.serialization formats. deserialize
 * collects whichever of the seven elements arrive, together with a bit mask of them, and passes
 * both to the mask-taking constructor. That constructor sets absent strings to null, absent isEdit
 * and isUserAdd to false, and absent isVisible to true. serialize omits any element still equal to
 * its default unless the encoder asks for defaults, so both sides agree on what absence means.
 * PopupItem's serializer uses this serializer for every entry of its optValueList.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class OptValue {
    public static final Companion Companion = new Companion(null);
    public String id;
    public String name;
    public String value;
    public String icon;
    public boolean isEdit;
    public boolean isUserAdd;
    /**
     * Defaults to true, unlike isEdit and isUserAdd, which default to false. Both constructors and
     * the serializer follow this, so an instance read from input without isVisible is visible.
     */
    public boolean isVisible;

    // Used by the deserializer: each bit of seen marks a field that was present in the input.
    public OptValue(int seen, String id, String name, String value, String icon, boolean isEdit, boolean isUserAdd, boolean isVisible) {
        if ((seen & 0) != 0) {
            OptValueSerializer serializer = OptValueSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(seen, 0, OptValueSerializer.descriptor);
            throw null;
        }
        // Bits follow the descriptor indices: 1 id, 2 name, 4 value, 8 icon, 16 isEdit, 32
        // isUserAdd, 64 isVisible. For example, mask 5 (1|4) keeps id and value, leaves name and
        // icon null, sets both edit flags to false and sets isVisible to true.
        if ((seen & 1) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        if ((seen & 2) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((seen & 4) == 0) {
            this.value = null;
        } else {
            this.value = value;
        }
        if ((seen & 8) == 0) {
            this.icon = null;
        } else {
            this.icon = icon;
        }
        if ((seen & 16) == 0) {
            this.isEdit = false;
        } else {
            this.isEdit = isEdit;
        }
        if ((seen & 32) == 0) {
            this.isUserAdd = false;
        } else {
            this.isUserAdd = isUserAdd;
        }
        // deserialize passes false for isVisible when the element was never read. The clear bit
        // makes that false get discarded here and replaced by true.
        if ((seen & 64) == 0) {
            this.isVisible = true;
        } else {
            this.isVisible = isVisible;
        }
    }

    /**
     * Singleton serializer for OptValue. Indices 0 to 6 follow the field order, and every method
     * below and the descriptor depend on that order.
     */
    public static final class OptValueSerializer implements GeneratedSerializer {
        public static final OptValueSerializer INSTANCE = new OptValueSerializer();
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            // Aligned with the descriptor indices: four nullable strings, then three booleans
            // sharing one serializer instance.
            KSerializer[] serializers = new KSerializer[7];
            KSerializer[] result = serializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[1] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[2] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[3] = BuiltinSerializersKt.getNullable(stringSerializer);
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            serializers[4] = booleanSerializer;
            serializers[5] = booleanSerializer;
            serializers[6] = booleanSerializer;
            return result;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Object valueRead;
            Object iconRead;
            byte seen;
            boolean isVisibleRead;
            boolean isUserAddRead;
            boolean isEditRead;
            Object idRead;
            Object nameRead;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder reader = decoder.beginStructure(desc);
            // Runs only when the decoder will supply every element in index order. All seven are
            // read directly and the mask is set to 127 (binary 1111111), so every field counts as
            // present.
            if (reader.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                idRead = reader.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
                nameRead = reader.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
                valueRead = reader.decodeNullableSerializableElement(desc, 2, stringSerializer, null);
                iconRead = reader.decodeNullableSerializableElement(desc, 3, stringSerializer, null);
                isEditRead = reader.decodeBooleanElement(desc, 4);
                isUserAddRead = reader.decodeBooleanElement(desc, 5);
                isVisibleRead = reader.decodeBooleanElement(desc, 6);
                seen = 127;
            } else {
                int seenMask = 0;
                boolean reading = true;
                boolean isVisibleLoop = false;
                boolean isUserAddLoop = false;
                nameRead = null;
                valueRead = null;
                idRead = null;
                iconRead = null;
                boolean isEditLoop = false;

                // Reads element indices in any order until -1 ends the structure. An explicit null
                // for a string element still sets its bit, so the field ends up null just as if
                // the element were absent. A repeated index overwrites the earlier value, and an
                // unknown index raises UnknownFieldException.
                while (reading) {
                    int index = reader.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            StringSerializer idSerializer = StringSerializer.INSTANCE;
                            idRead = reader.decodeNullableSerializableElement(desc, 0, idSerializer, idRead);
                            seenMask |= 1;
                            break;
                        case 1:
                            StringSerializer nameSerializer = StringSerializer.INSTANCE;
                            nameRead = reader.decodeNullableSerializableElement(desc, 1, nameSerializer, nameRead);
                            seenMask |= 2;
                            break;
                        case 2:
                            StringSerializer valueSerializer = StringSerializer.INSTANCE;
                            valueRead = reader.decodeNullableSerializableElement(desc, 2, valueSerializer, valueRead);
                            seenMask |= 4;
                            break;
                        case 3:
                            StringSerializer iconSerializer = StringSerializer.INSTANCE;
                            iconRead = reader.decodeNullableSerializableElement(desc, 3, iconSerializer, iconRead);
                            seenMask |= 8;
                            break;
                        case 4:
                            boolean editFlag = reader.decodeBooleanElement(desc, 4);
                            seenMask |= 16;
                            isEditLoop = editFlag;
                            break;
                        case 5:
                            boolean userAddFlag = reader.decodeBooleanElement(desc, 5);
                            seenMask |= 32;
                            isUserAddLoop = userAddFlag;
                            break;
                        case 6:
                            boolean visibleFlag = reader.decodeBooleanElement(desc, 6);
                            seenMask |= 64;
                            isVisibleLoop = visibleFlag;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }

                isEditRead = isEditLoop;
                isUserAddRead = isUserAddLoop;
                isVisibleRead = isVisibleLoop;
                // Seven bits give at most 127, which fits in a byte.
                seen = (byte)seenMask;
            }

            reader.endStructure(desc);
            // The nullable string reads come back as Object and are cast here; a null stays null
            // through the cast.
            return new OptValue(seen, (String)idRead, (String)nameRead, (String)valueRead, (String)iconRead, isEditRead, isUserAddRead, isVisibleRead);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            OptValue item = (OptValue)value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(item, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            Intrinsics.checkNotNullParameter(item, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            // The encode flag is reassigned before each element, so one element's decision never
            // carries into the next.
            boolean encode = true;
            if (!output.shouldEncodeElementDefault(desc, 0) && item.id == null) {
                encode = false;
            }

            if (encode) {
                output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, item.id);
            }

            if (output.shouldEncodeElementDefault(desc, 1) || item.name != null) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, item.name);
            }

            if (output.shouldEncodeElementDefault(desc, 2) || item.value != null) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, item.value);
            }

            if (output.shouldEncodeElementDefault(desc, 3) || item.icon != null) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, item.icon);
            }

            if (output.shouldEncodeElementDefault(desc, 4) || item.isEdit) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeBooleanElement(desc, 4, item.isEdit);
            }

            if (output.shouldEncodeElementDefault(desc, 5) || item.isUserAdd) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeBooleanElement(desc, 5, item.isUserAdd);
            }

            // The test is inverted compared with the other flags because the default is true. Only
            // a hidden entry writes this element, and readers restore true when it is absent.
            if (output.shouldEncodeElementDefault(desc, 6) || !item.isVisible) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeBooleanElement(desc, 6, item.isVisible);
            }

            output.endStructure(desc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            // Element names are the keys on the wire. Each element is marked optional, which lets
            // deserialize accept input missing any of them. The order must match the indices used
            // in childSerializers, deserialize and serialize.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.OptValue", INSTANCE, 7);
            desc.addElement("id", true);
            desc.addElement("name", true);
            desc.addElement("value", true);
            desc.addElement("icon", true);
            desc.addElement("isEdit", true);
            desc.addElement("isUserAdd", true);
            desc.addElement("isVisible", true);
            descriptor = desc;
        }
    }

    /**
     * Strings start null and isEdit and isUserAdd start false by Java defaults. Only isVisible
     * needs setting, to match the serializer's default of true.
     */
    public OptValue() {
        isVisible = true;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Always returns the single shared serializer instance.
         */
        public final KSerializer<OptValue> serializer() {
            return OptValueSerializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker makeDefaultConstructorMarker) {
            this();
        }
    }
}
