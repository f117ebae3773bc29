/*
 * Describes a word linked to a document, holding a record id, document id, document type, the word
 * text and a creation time, and converts it to and from kotlinx.serialization formats. word is the
 * one required element: serialize writes it every time, and the mask-taking constructor throws a
 * missing-field error when its bit is clear. The other four elements fall back to 0 when absent
 * and are omitted on output when they are 0. Serial names are snake case ("id", "doc_id",
 * "doc_type", "create_time"). Equality and hashing cover all five fields.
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
import unnamed.RecordBuilder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import unnamed.Recordable;

@Serializable
public final class UserWord implements Recordable {
    public static final UserWord.Companion Companion = new UserWord.Companion((DefaultConstructorMarker)null);
    /**
     * Serialized under the name "id"; its default of 0 is omitted on output.
     */
    public long recordId;
    public long docId;
    public int docType;
    public String word;
    public long createTime;

    // Used by the serializer; each bit of seenMask marks a field that was present in the input, "word" is required.
    public UserWord(int seenMask, long recordId, long docId, int docType, String word, long createTime) {
        // Only the mask-taking constructor is declared. Bit 8 belongs to word: if it is clear, for
        // example seenMask 3 from input holding only id and doc_id, the missing-field exception is
        // thrown before any field is assigned.
        if (8 != (seenMask & 8)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 8, UserWordSerializer.descriptor);
            throw null;
        }
        // Remaining bits: 1 id, 2 doc_id, 4 doc_type, 0x10 create_time; a clear bit stores 0
        // whatever the argument.
        if ((seenMask & 1) == 0) {
            this.recordId = 0L;
        } else {
            this.recordId = recordId;
        }
        if ((seenMask & 2) == 0) {
            this.docId = 0L;
        } else {
            this.docId = docId;
        }
        if ((seenMask & 4) == 0) {
            this.docType = 0;
        } else {
            this.docType = docType;
        }
        // word has no mask branch, because the check above guarantees it was supplied; it is
        // stored as given.
        this.word = word;
        if ((seenMask & 0x10) == 0) {
            this.createTime = 0L;
        } else {
            this.createTime = createTime;
        }
    }

    @Override
    public RecordBuilder toRecord() {
        RecordBuilder helper = new RecordBuilder();
        helper.setName("UserWord");
        helper.add("doc_id", this.docId);
        return helper;
    }

    /**
     * Compares all five fields: the primitives with == and word with Kotlin's null-tolerant
     * equality helper.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserWord)) {
            return false;
        } else {
            UserWord userWord = (UserWord)other;
            if (this.recordId != userWord.recordId) {
                return false;
            } else if (this.docId != userWord.docId) {
                return false;
            } else if (this.docType != userWord.docType) {
                return false;
            } else if (!Intrinsics.areEqual(this.word, userWord.word)) {
                return false;
            } else {
                return this.createTime == userWord.createTime;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds each field, in the order equals checks them, as result * 31 + next, using
        // Long.hashCode for the longs. For example, recordId 1 and docId 2 give 1 * 31 + 2 = 33
        // before docType is added.
        int result = Long.hashCode(this.recordId);
        result = result * 31 + Long.hashCode(this.docId);
        result = result * 31 + this.docType;
        result = result * 31 + this.word.hashCode();
        return result * 31 + Long.hashCode(this.createTime);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Labels follow the serial names, e.g. "UserWord(id=1, doc_id=2, doc_type=0, word=apple,
        // createTime=0)", except createTime, whose serial name is create_time.
        builder.append("UserWord(id=").append(this.recordId).append(", doc_id=").append(this.docId);
        builder.append(", doc_type=").append(this.docType).append(", word=").append(this.word);
        builder.append(", createTime=").append(this.createTime).append(')');
        return builder.toString();
    }

    public static final class Companion {
        public final KSerializer<UserWord> serializer() {
            return UserWord.UserWordSerializer.INSTANCE;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Single stateless instance; the element order id, doc_id, doc_type, word, create_time defines
     * indexes 0 to 4 and mask bits 1 to 0x10.
     */
    public static final class UserWordSerializer implements GeneratedSerializer {
        public static final UserWord.UserWordSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object value) {
            UserWord userWord = (UserWord)value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(userWord, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(userWord, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // Optional fields are written when the format asks for defaults or their value differs from the default
            if (output.shouldEncodeElementDefault(serialDesc, 0) || userWord.recordId != 0L) {
                output.encodeLongElement(serialDesc, 0, userWord.recordId);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || userWord.docId != 0L) {
                output.encodeLongElement(serialDesc, 1, userWord.docId);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || userWord.docType != 0) {
                output.encodeIntElement(serialDesc, 2, userWord.docType);
            }
            // word is required, so it is written with no default check.
            output.encodeStringElement(serialDesc, 3, userWord.word);
            if (output.shouldEncodeElementDefault(serialDesc, 4) || userWord.createTime != 0L) {
                output.encodeLongElement(serialDesc, 4, userWord.createTime);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            long recordId = 0L;
            long docId = 0L;
            int docType = 0;
            // word starts null; if the input never supplies it, bit 8 stays clear and construction
            // throws instead of storing null.
            String word = null;
            long createTime = 0L;
            int seenMask = 0;
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // The sequential path reads all five elements by index and sets mask 31 (bits 0 to 4),
            // so the required-word check always passes there.
            if (input.decodeSequentially()) {
                recordId = input.decodeLongElement(serialDesc, 0);
                docId = input.decodeLongElement(serialDesc, 1);
                docType = input.decodeIntElement(serialDesc, 2);
                word = input.decodeStringElement(serialDesc, 3);
                createTime = input.decodeLongElement(serialDesc, 4);
                seenMask = 31;
            } else {
                boolean reading = true;

                while(reading) {
                    // Indexes arrive in any order until -1; each one sets bit 1 << index, and a
                    // repeated index overwrites the earlier value.
                    int index = input.decodeElementIndex(serialDesc);
                    switch(index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            recordId = input.decodeLongElement(serialDesc, 0);
                            seenMask |= 1;
                            break;
                        case 1:
                            docId = input.decodeLongElement(serialDesc, 1);
                            seenMask |= 2;
                            break;
                        case 2:
                            docType = input.decodeIntElement(serialDesc, 2);
                            seenMask |= 4;
                            break;
                        case 3:
                            word = input.decodeStringElement(serialDesc, 3);
                            seenMask |= 8;
                            break;
                        case 4:
                            createTime = input.decodeLongElement(serialDesc, 4);
                            seenMask |= 16;
                            break;
                        default:
                            // An index above 4 aborts decoding with UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            }

            input.endStructure(serialDesc);
            // A missing word surfaces here, inside the constructor, after the structure has
            // already been closed.
            return new UserWord(seenMask, recordId, docId, docType, word, createTime);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Serializers in descriptor order: long, long, int, string, long; the array length
            // must stay at five.
            return new KSerializer[]{(KSerializer)LongSerializer.INSTANCE, (KSerializer)LongSerializer.INSTANCE, (KSerializer)IntSerializer.INSTANCE, (KSerializer)StringSerializer.INSTANCE, (KSerializer)LongSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            UserWord.UserWordSerializer serializer = new UserWord.UserWordSerializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("UserWord", (GeneratedSerializer)serializer, 5);
            serialDescriptor.addElement("id", true);
            serialDescriptor.addElement("doc_id", true);
            serialDescriptor.addElement("doc_type", true);
            // word is the only element added with false, making it required; the other four are
            // optional, with a default of 0.
            serialDescriptor.addElement("word", false);
            serialDescriptor.addElement("create_time", true);
            descriptor = (SerialDescriptor)serialDescriptor;
        }
    }
}
