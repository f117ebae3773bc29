/*
 * Holds one item's settings as a title, a type, an icon id and icon, three flags, a value, an
 * orientation, a name, a list of strings and a list of OptValue records, and converts it to and
 * from kotlinx.serialization formats. deserialize gathers whichever of the twelve elements arrive
 * plus a 12-bit presence mask and passes both to the mask-taking constructor. When absent, title
 * and type become "", the nullable fields and both lists become null, the flags become false and
 * orientation becomes 0. serialize skips elements equal to those defaults unless the encoder asks
 * for defaults. The exception is type, which goes out through getTypeOrBtn, so a blank type is
 * written as "btn". Entries of optValueList go through OptValue's own serializer and defaults.
 */
package cn.dortaza.mpp.model;

import java.util.List;

import kotlinx.serialization.internal.ArrayListSerializer;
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
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.text.StringsKt;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class PopupItem {
    public static final Companion Companion = new Companion(null);
    public String title;
    public String type;
    public Integer iconId;
    public String icon;
    public boolean isChecked;
    public boolean needLogin;
    public boolean editable;
    public String value;
    public int orientation;
    public String name;
    public List<String> optValueText;
    public List<OptValue> optValueList;

    /**
     * Returns type unless it is blank (empty or only whitespace, by Kotlin's isBlank), in which
     * case it returns "btn". For example, "" and "  " both give "btn". When it returns, the result
     * is never an empty string, and the serializer relies on that.
     */
    public final String getTypeOrBtn() {
        return !StringsKt.isBlank(this.type) ? this.type : "btn";
    }

    /**
     * Rejects null through checkNotNullParameter, keeping title non-null as its default and the
     * serializer expect.
     */
    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    /**
     * Rejects null for the same reason; getTypeOrBtn calls isBlank on this value.
     */
    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    /**
     * Only title and type need explicit starting values. The other fields take Java defaults
     * (null, false, 0), which are the same defaults the serializer omits.
     */
    public PopupItem() {
        this.title = "";
        this.type = "";
    }

    // Used by the deserializer: each bit of seen marks a field that was present in the input.
    public PopupItem(int seen, String title, String type, Integer iconId, String icon, boolean isChecked, boolean needLogin, boolean editable, String value, int orientation, String name, List optValueText, List optValueList) {
        if ((seen & 0) != 0) {
            PopupItemSerializer serializer = PopupItemSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(seen, 0, PopupItemSerializer.descriptor);
            throw null;
        }
        // Bits follow the descriptor indices: 1 title, 2 type, 4 iconId, 8 icon, 16 isChecked, 32
        // needLogin, 64 editable, 128 value, 256 orientation, 512 name, 1024 optValueText, 2048
        // optValueList. For example, mask 257 (1|256) keeps title and orientation and resets every
        // other field to its default.
        if ((seen & 1) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((seen & 2) == 0) {
            // An absent type is stored as "". The serializer then writes it as "btn" through
            // getTypeOrBtn, so reading and writing back adds type "btn".
            this.type = "";
        } else {
            this.type = type;
        }
        if ((seen & 4) == 0) {
            this.iconId = null;
        } else {
            this.iconId = iconId;
        }
        if ((seen & 8) == 0) {
            this.icon = null;
        } else {
            this.icon = icon;
        }
        if ((seen & 16) == 0) {
            this.isChecked = false;
        } else {
            this.isChecked = isChecked;
        }
        if ((seen & 32) == 0) {
            this.needLogin = false;
        } else {
            this.needLogin = needLogin;
        }
        if ((seen & 64) == 0) {
            this.editable = false;
        } else {
            this.editable = editable;
        }
        if ((seen & 128) == 0) {
            this.value = null;
        } else {
            this.value = value;
        }
        if ((seen & 256) == 0) {
            // Orientation is a primitive int, so its default is 0, not null.
            this.orientation = 0;
        } else {
            this.orientation = orientation;
        }
        if ((seen & 512) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((seen & 1024) == 0) {
            this.optValueText = null;
        } else {
            this.optValueText = optValueText;
        }
        if ((seen & 2048) == 0) {
            // An absent list stays null rather than becoming empty, and serialize omits it again
            // for the same reason.
            this.optValueList = null;
        } else {
            this.optValueList = optValueList;
        }
    }

    /**
     * Singleton serializer for PopupItem. Indices 0 to 11 follow the field order, and every method
     * below and the descriptor depend on that order.
     */
    public static final class PopupItemSerializer implements GeneratedSerializer {
        public static final PopupItemSerializer INSTANCE = new PopupItemSerializer();
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            // Aligned with the descriptor indices. title and type are non-null strings and
            // orientation is a plain int. iconId, icon, value and name are nullable. Both lists
            // are nullable ArrayListSerializer wrappers, the second built on OptValue's
            // serializer.
            KSerializer[] serializers = new KSerializer[12];
            KSerializer[] result = serializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            serializers[2] = BuiltinSerializersKt.getNullable(intSerializer);
            serializers[3] = BuiltinSerializersKt.getNullable(stringSerializer);
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            serializers[4] = booleanSerializer;
            serializers[5] = booleanSerializer;
            serializers[6] = booleanSerializer;
            serializers[7] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[8] = intSerializer;
            serializers[9] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[10] = BuiltinSerializersKt.getNullable(new ArrayListSerializer(stringSerializer));
            serializers[11] = BuiltinSerializersKt.getNullable(new ArrayListSerializer(OptValue.OptValueSerializer.INSTANCE));
            return result;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Object optValueListRead = null;
            Object iconIdRead;
            Object iconRead;
            Object valueRead;
            Object nameRead;
            Object optValueTextRead;
            String titleRead;
            boolean needLoginRead;
            boolean editableRead;
            // Unlike OcrChar and OptValue, the mask is kept in an int, because twelve bits reach
            // 2048 and a full mask of 4095 cannot fit in a byte.
            int seen;
            String typeRead;
            boolean isCheckedRead;
            int orientationRead;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder reader = decoder.beginStructure(desc);
            // Runs only when the decoder will supply every element in index order. All twelve are
            // read directly and the mask is set to 4095 (2^12 - 1), so every field counts as
            // present.
            if (reader.decodeSequentially()) {
                titleRead = reader.decodeStringElement(desc, 0);
                typeRead = reader.decodeStringElement(desc, 1);
                iconIdRead = reader.decodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, null);
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                iconRead = reader.decodeNullableSerializableElement(desc, 3, stringSerializer, null);
                isCheckedRead = reader.decodeBooleanElement(desc, 4);
                needLoginRead = reader.decodeBooleanElement(desc, 5);
                editableRead = reader.decodeBooleanElement(desc, 6);
                valueRead = reader.decodeNullableSerializableElement(desc, 7, stringSerializer, null);
                orientationRead = reader.decodeIntElement(desc, 8);
                nameRead = reader.decodeNullableSerializableElement(desc, 9, stringSerializer, null);
                optValueTextRead = reader.decodeNullableSerializableElement(desc, 10, new ArrayListSerializer(stringSerializer), null);
                optValueListRead = reader.decodeNullableSerializableElement(desc, 11, new ArrayListSerializer(OptValue.OptValueSerializer.INSTANCE), null);
                seen = 4095;
            } else {
                valueRead = null;
                iconRead = null;
                titleRead = null;
                typeRead = null;
                iconIdRead = null;
                seen = 0;
                needLoginRead = false;
                editableRead = false;
                isCheckedRead = false;
                orientationRead = 0;
                boolean reading = true;
                nameRead = null;
                optValueTextRead = null;

                // Reads element indices in any order until -1 ends the structure. title and type
                // stay null if never read, and the constructor swaps them for "" because their
                // bits are clear. A repeated index keeps the later value, and an unknown index
                // raises UnknownFieldException.
                while (reading) {
                    int index = reader.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            titleRead = reader.decodeStringElement(desc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            typeRead = reader.decodeStringElement(desc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            iconIdRead = reader.decodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, iconIdRead);
                            seen |= 4;
                            break;
                        case 3:
                            iconRead = reader.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, iconRead);
                            seen |= 8;
                            break;
                        case 4:
                            isCheckedRead = reader.decodeBooleanElement(desc, 4);
                            seen |= 16;
                            break;
                        case 5:
                            needLoginRead = reader.decodeBooleanElement(desc, 5);
                            seen |= 32;
                            break;
                        case 6:
                            editableRead = reader.decodeBooleanElement(desc, 6);
                            seen |= 64;
                            break;
                        case 7:
                            valueRead = reader.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, valueRead);
                            seen |= 128;
                            break;
                        case 8:
                            orientationRead = reader.decodeIntElement(desc, 8);
                            seen |= 256;
                            break;
                        case 9:
                            nameRead = reader.decodeNullableSerializableElement(desc, 9, StringSerializer.INSTANCE, nameRead);
                            seen |= 512;
                            break;
                        case 10:
                            optValueTextRead = reader.decodeNullableSerializableElement(desc, 10, new ArrayListSerializer(StringSerializer.INSTANCE), optValueTextRead);
                            seen |= 1024;
                            break;
                        case 11:
                            // Each list entry is decoded by OptValue's serializer, so an entry
                            // without isVisible comes back with isVisible true.
                            optValueListRead = reader.decodeNullableSerializableElement(desc, 11, new ArrayListSerializer(OptValue.OptValueSerializer.INSTANCE), optValueListRead);
                            seen |= 2048;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            reader.endStructure(desc);
            // Nullable reads come back as Object and are cast to their field types; unread ones
            // stay null.
            return new PopupItem(seen, titleRead, typeRead, (Integer)iconIdRead, (String)iconRead, isCheckedRead, needLoginRead, editableRead, (String)valueRead, orientationRead, (String)nameRead, (List)optValueTextRead, (List)optValueListRead);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            PopupItem item = (PopupItem)value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            Intrinsics.checkNotNullParameter(item, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            boolean encode = true;
            if (!output.shouldEncodeElementDefault(desc, 0) && Intrinsics.areEqual(item.title, "")) {
                encode = false;
            }

            if (encode) {
                output.encodeStringElement(desc, 0, item.title);
            }

            // getTypeOrBtn never yields "", so this condition always holds and type is always
            // written. For example, a stored "" goes out as "btn".
            if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(item.getTypeOrBtn(), "")) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeStringElement(desc, 1, item.getTypeOrBtn());
            }

            if (output.shouldEncodeElementDefault(desc, 2) || item.iconId != null) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, item.iconId);
            }

            if (output.shouldEncodeElementDefault(desc, 3) || item.icon != null) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, item.icon);
            }

            if (output.shouldEncodeElementDefault(desc, 4) || item.isChecked) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeBooleanElement(desc, 4, item.isChecked);
            }

            if (output.shouldEncodeElementDefault(desc, 5) || item.needLogin) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeBooleanElement(desc, 5, item.needLogin);
            }

            if (output.shouldEncodeElementDefault(desc, 6) || item.editable) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeBooleanElement(desc, 6, item.editable);
            }

            if (output.shouldEncodeElementDefault(desc, 7) || item.value != null) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, item.value);
            }

            // Orientation is omitted only when it is 0, matching the default restored on read.
            if (output.shouldEncodeElementDefault(desc, 8) || item.orientation != 0) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeIntElement(desc, 8, item.orientation);
            }

            if (output.shouldEncodeElementDefault(desc, 9) || item.name != null) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                output.encodeNullableSerializableElement(desc, 9, stringSerializer, item.name);
            }

            if (output.shouldEncodeElementDefault(desc, 10) || item.optValueText != null) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeNullableSerializableElement(desc, 10, new ArrayListSerializer(StringSerializer.INSTANCE), item.optValueText);
            }

            if (output.shouldEncodeElementDefault(desc, 11) || item.optValueList != null) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                // The list is written entry by entry through OptValue's serializer, which applies
                // its own default omission inside each entry.
                output.encodeNullableSerializableElement(desc, 11, new ArrayListSerializer(OptValue.OptValueSerializer.INSTANCE), item.optValueList);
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
            // Element names are the keys on the wire. Each is marked optional, which lets
            // deserialize accept input lacking any of them. Changing this order would break the
            // indices used in childSerializers, deserialize and serialize.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.PopupItem", INSTANCE, 12);
            desc.addElement("title", true);
            desc.addElement("type", true);
            desc.addElement("iconId", true);
            desc.addElement("icon", true);
            desc.addElement("isChecked", true);
            desc.addElement("needLogin", true);
            desc.addElement("editable", true);
            desc.addElement("value", true);
            desc.addElement("orientation", true);
            desc.addElement("name", true);
            desc.addElement("optValueText", true);
            desc.addElement("optValueList", true);
            descriptor = desc;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<PopupItem> serializer() {
            // Always returns the single shared serializer instance.
            return PopupItemSerializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker makeDefaultConstructorMarker) {
            this();
        }
    }
}
