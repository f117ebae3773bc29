/*
 * Records an edit action on a word, holding an action id, a creation time, the word's id and an
 * edit state, and converts it to and from kotlinx.serialization formats. All four elements are
 * optional. The nested serializer skips values equal to their defaults ("" or 0) unless the format
 * asks for defaults. On decoding, it tracks present elements in a bit mask so the mask-taking
 * constructor can supply those defaults. Serial names are snake case ("id", "create_time",
 * "word_id", "edit_state"), and unlike the other model classes in this package it does not
 * implement Recordable.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class UserWordAction {
    public static final UserWordAction.Companion Companion = new UserWordAction.Companion((DefaultConstructorMarker)null);
    /**
     * Serialized under the name "id".
     */
    public String actionId;
    public long createTime;
    public String wordId;
    public int editState;

    // Used by the serializer; each bit of seenMask marks a field that was present in the input.
    public UserWordAction(int seenMask, String actionId, long createTime, String wordId, int editState) {
        if ((seenMask & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 0, UserWordActionSerializer.descriptor);
            throw null;
        }
        // Bits: 1 id, 2 create_time, 4 word_id, 8 edit_state. For example, seenMask 5 keeps
        // actionId and wordId, and stores 0 for createTime and editState.
        if ((seenMask & 1) == 0) {
            this.actionId = "";
        } else {
            this.actionId = actionId;
        }
        if ((seenMask & 2) == 0) {
            this.createTime = 0L;
        } else {
            this.createTime = createTime;
        }
        if ((seenMask & 4) == 0) {
            this.wordId = "";
        } else {
            this.wordId = wordId;
        }
        if ((seenMask & 8) == 0) {
            this.editState = 0;
        } else {
            this.editState = editState;
        }
    }

    /**
     * createTime is not assigned here, so it keeps Java's default of 0 for a long, matching the
     * decoded default.
     */
    public UserWordAction() {
        this.actionId = "";
        this.wordId = "";
        this.editState = 0;
    }

    /**
     * Single stateless instance; the element order id, create_time, word_id, edit_state fixes both
     * the indexes and the mask bits.
     */
    public static final class UserWordActionSerializer implements GeneratedSerializer {
        public static final UserWordAction.UserWordActionSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object value) {
            UserWordAction action = (UserWordAction)value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(action, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(action, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // A field is written when the format asks for defaults or its value differs from the default
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(action.actionId, "")) {
                output.encodeStringElement(serialDesc, 0, action.actionId);
            }
            // createTime and editState are primitives, so their defaults are checked with != 0
            // rather than the equality helper used for strings.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || action.createTime != 0L) {
                output.encodeLongElement(serialDesc, 1, action.createTime);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(action.wordId, "")) {
                output.encodeStringElement(serialDesc, 2, action.wordId);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || action.editState != 0) {
                output.encodeIntElement(serialDesc, 3, action.editState);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            // Absent strings stay null here and become "" in the constructor, because their bits
            // remain clear.
            String actionId = null;
            long createTime = 0L;
            String wordId = null;
            int editState = 0;
            int seenMask = 0;
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // Sequential mode supplies all four elements in order, so mask 15 marks every field as
            // present.
            if (input.decodeSequentially()) {
                actionId = input.decodeStringElement(serialDesc, 0);
                createTime = input.decodeLongElement(serialDesc, 1);
                wordId = input.decodeStringElement(serialDesc, 2);
                editState = input.decodeIntElement(serialDesc, 3);
                seenMask = 15;
            } else {
                boolean reading = true;

                while(reading) {
                    // Elements arrive in any order until -1; each sets bit 1 << index, and a
                    // repeated index overwrites the earlier value.
                    int index = input.decodeElementIndex(serialDesc);
                    switch(index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            actionId = input.decodeStringElement(serialDesc, 0);
                            seenMask |= 1;
                            break;
                        case 1:
                            createTime = input.decodeLongElement(serialDesc, 1);
                            seenMask |= 2;
                            break;
                        case 2:
                            wordId = input.decodeStringElement(serialDesc, 2);
                            seenMask |= 4;
                            break;
                        case 3:
                            editState = input.decodeIntElement(serialDesc, 3);
                            seenMask |= 8;
                            break;
                        default:
                            // An index above 3 stops decoding with UnknownFieldException, and no
                            // instance is built.
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed first, then the constructor applies defaults for every clear
            // bit.
            input.endStructure(serialDesc);
            return new UserWordAction(seenMask, actionId, createTime, wordId, editState);
        }

        static {
            UserWordAction.UserWordActionSerializer serializer = new UserWordAction.UserWordActionSerializer();
            INSTANCE = serializer;
            // Four optional elements; because INSTANCE and descriptor are assigned only in this
            // block, the first use of either one runs it.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("UserWordAction", (GeneratedSerializer)serializer, 4);
            serialDescriptor.addElement("id", true);
            serialDescriptor.addElement("create_time", true);
            serialDescriptor.addElement("word_id", true);
            serialDescriptor.addElement("edit_state", true);
            descriptor = (SerialDescriptor)serialDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Serializers in descriptor order: string, long, string, int; the array length must
            // match the four declared elements.
            return new KSerializer[]{(KSerializer)StringSerializer.INSTANCE, (KSerializer)LongSerializer.INSTANCE, (KSerializer)StringSerializer.INSTANCE, (KSerializer)IntSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Returns the shared serializer instance created in the serializer's static block.
         */
        public final KSerializer<UserWordAction> serializer() {
            return UserWordAction.UserWordActionSerializer.INSTANCE;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
