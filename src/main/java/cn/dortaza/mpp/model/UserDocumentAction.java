/*
 * Holds three strings, a long and an int, converted to and from kotlinx.serialization formats
 * under the serial name "UserAction" with snake_case element names. Every element is optional.
 * deserialize marks each element it reads in a five-bit mask, and the six-argument constructor
 * uses the decoded value where a bit is set and "" or 0 where it is not. serialize mirrors this by
 * skipping any field still at that default unless the format asks for defaults, so an omitted
 * element decodes back to the same value. The no-argument constructor produces those same defaults
 * for instances built in code.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class UserDocumentAction {

    /**
     * Serialized as "id"; defaults to "" when absent from input.
     */
    public String actionId;
    /**
     * Serialized as "create_time"; 0 is its default and is not written unless the format encodes
     * defaults.
     */
    public long createTime;
    public String docId;
    /**
     * Serialized as "edit_state"; defaults to 0 when absent.
     */
    public int editState;
    public String patch;

    public static final Companion Companion = new Companion(null);
    /**
     * Mask bits: 1 id, 2 create_time, 4 doc_id, 8 edit_state, 16 patch. Example: input with only
     * doc_id and patch gives seen0 = 4 | 16 = 20, so actionId becomes "", createTime 0 and
     * editState 0, while docId and patch keep their decoded values.
     */
    public UserDocumentAction(int seen0, String actionId, long createTime, String docId, int editState, String patch) {
        // The required mask is 0, so seen0 & 0 is always 0 and this branch is not taken: no
        // element is required.
        if (0 != (seen0 & 0)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 0, $serializer.INSTANCE.descriptor);
            throw null;
        }
        // fields that were not read keep their defaults
        if ((seen0 & 1) == 0) {
            this.actionId = "";
        } else {
            this.actionId = actionId;
        }
        if ((seen0 & 2) == 0) {
            this.createTime = 0;
        } else {
            this.createTime = createTime;
        }
        if ((seen0 & 4) == 0) {
            this.docId = "";
        } else {
            this.docId = docId;
        }
        if ((seen0 & 8) == 0) {
            this.editState = 0;
        } else {
            this.editState = editState;
        }
        if ((seen0 & 16) == 0) {
            this.patch = "";
        } else {
            this.patch = patch;
        }
    }

    /**
     * Sets the strings to "" explicitly; createTime and editState keep Java's zero defaults, which
     * are the same values serialize treats as defaults.
     */
    public UserDocumentAction() {
        actionId = "";
        docId = "";
        patch = "";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}

        public final KSerializer<UserDocumentAction> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public final static class $serializer implements GeneratedSerializer {
        public $serializer() { }
        public final static UserDocumentAction.$serializer INSTANCE;
        public final static SerialDescriptor descriptor;

        static {
            $serializer STATIC_$serializer_INSTANCE = new UserDocumentAction.$serializer();
            INSTANCE = STATIC_$serializer_INSTANCE;
            // Each addElement passes true, marking the element optional so a format may leave it
            // out; indices 0 to 4 follow the order of these calls.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("UserAction", (GeneratedSerializer<?>)STATIC_$serializer_INSTANCE, 5);
            ((PluginGeneratedSerialDescriptor)serialDesc).addElement("id", true);
            ((PluginGeneratedSerialDescriptor)serialDesc).addElement("create_time", true);
            ((PluginGeneratedSerialDescriptor)serialDesc).addElement("doc_id", true);
            ((PluginGeneratedSerialDescriptor)serialDesc).addElement("edit_state", true);
            ((PluginGeneratedSerialDescriptor)serialDesc).addElement("patch", true);
            descriptor = (SerialDescriptor)serialDesc;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            long time;
            int seen0, index, state;
            String actionId, docId, patch;
            // Formats that read in descriptor order supply all five elements, so the mask is set
            // to 31 (bits 1 through 16).
            if (input.decodeSequentially()) {
                actionId = input.decodeStringElement(serialDesc, 0);
                time = input.decodeLongElement(serialDesc, 1);
                docId = input.decodeStringElement(serialDesc, 2);
                state = input.decodeIntElement(serialDesc, 3);
                patch = input.decodeStringElement(serialDesc, 4);
                seen0 = 31;
            } else {
                actionId = null;
                time = 0;
                docId = null;
                state = 0;
                patch = null;
                seen0 = 0;
                boolean unfinished = true;
                while (unfinished) {
                    // Other formats report the next index. -1 ends the loop, and an index above 4
                    // raises UnknownFieldException. A repeated element overwrites the earlier
                    // value. Locals left at null or 0 are replaced by the constructor wherever
                    // their bit is clear.
                    index = input.decodeElementIndex(serialDesc);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index != 3) {
                                        if (index != 4) {
                                            throw new UnknownFieldException(index);
                                        }
                                        patch = input.decodeStringElement(serialDesc, 4);
                                        seen0 |= 16;
                                    } else {
                                        state = input.decodeIntElement(serialDesc, 3);
                                        seen0 |= 8;
                                    }
                                } else {
                                    docId = input.decodeStringElement(serialDesc, 2);
                                    seen0 |= 4;
                                }
                            } else {
                                time = input.decodeLongElement(serialDesc, 1);
                                seen0 |= 2;
                            }
                        } else {
                            actionId = input.decodeStringElement(serialDesc, 0);
                            seen0 |= 1;
                        }
                    } else {
                        unfinished = false;
                    }
                }
            }
            input.endStructure(serialDesc);
            // Argument order follows the constructor: id, time, doc id, state, then patch.
            return new UserDocumentAction(seen0, actionId, time, docId, state, patch);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            UserDocumentAction value = (UserDocumentAction) obj;
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // default values are written only when the format asks for them
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(value.actionId, "")) {
                output.encodeStringElement(serialDesc, 0, value.actionId);
            }
            // The time is compared with 0L as a long, so any nonzero value, negative included, is
            // written.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || value.createTime != 0L) {
                output.encodeLongElement(serialDesc, 1, value.createTime);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(value.docId, "")) {
                output.encodeStringElement(serialDesc, 2, value.docId);
            }
            // Example: editState 0 under a format that does not encode defaults writes no
            // edit_state element; decoding then leaves bit 8 clear, and the constructor restores
            // 0.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || value.editState != 0) {
                output.encodeIntElement(serialDesc, 3, value.editState);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(value.patch, "")) {
                output.encodeStringElement(serialDesc, 4, value.patch);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Serializer order string, long, string, int, string must match the element indices
            // and the typed decode and encode calls.
            return new KSerializer[]{StringSerializer.INSTANCE, LongSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
