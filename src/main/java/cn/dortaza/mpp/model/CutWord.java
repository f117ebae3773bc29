/*
 * Represents a word with its id and the list of node ids it maps to, with value equality and
 * conversion through kotlinx.serialization. All three elements are required. The serializer
 * records each decoded element in a bit mask, and the mask-taking constructor throws a
 * missing-field exception unless all three bits are set. Encoding always writes all three elements
 * and stores wordId under the serial name id. Companion.serializer returns the singleton
 * serializer built in that serializer's static block.
 */
package cn.dortaza.mpp.model;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import unnamed.StringBuilderFactory;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class CutWord {
    public static final Companion Companion = new Companion(null);

    /**
     * Decoding always fills these fields. hashCode calls wordId.hashCode and nodeIds.hashCode
     * directly, so both must hold values before an instance is hashed.
     */
    public String wordId;   // id
    public String word;     // 词
    public List<String> nodeIds;    // 对应的节点id列表

    // for serialized
    public CutWord(int seen, String wordId, String word, List nodeIds) {
        // 7 covers the three low bits. For example, mask 5 (word never seen) fails this check, and
        // the missing element is reported through the descriptor. throwMissingFieldException does
        // not return normally; the throw null after it is never reached.
        if (7 != (seen & 7)) {
            CutWordSerializer serializer = CutWordSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(seen, 7, CutWordSerializer.descriptor);
            throw null;
        }
        this.wordId = wordId;
        this.word = word;
        this.nodeIds = nodeIds;
    }

    /**
     * Compares wordId, then word, then nodeIds, using null-tolerant equality. Two lists are equal
     * when they hold equal elements in the same order.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CutWord)) {
            return false;
        } else {
            CutWord self = (CutWord)this;
            CutWord that = (CutWord)other;
            if (!Intrinsics.areEqual(self.wordId, that.wordId)) {
                return false;
            } else if (!Intrinsics.areEqual(self.word, that.word)) {
                return false;
            } else {
                return Intrinsics.areEqual(self.nodeIds, that.nodeIds);
            }
        }
    }

    @Override
    public String toString() {
        // Labels wordId as id, which matches its serial name.
        return StringBuilderFactory.builderOf("CutWord(id=").append(this.wordId).append(", word=").append(this.word).append(", nodeIds=").append(this.nodeIds).append(')').toString();
    }

    @Override
    public int hashCode() {
        // Starts from wordId's hash times 31, folds in word through
        // StringBuilderFactory.combineHash with 31, then adds nodeIds' hash. It uses the same
        // three fields that equals compares.
        return StringBuilderFactory.combineHash(this.word, this.wordId.hashCode() * 31, 31) + this.nodeIds.hashCode();
    }

    public static final class Companion {
        public final KSerializer<cn.dortaza.mpp.model.CutWord> serializer() {
            return (KSerializer)CutWord.CutWordSerializer.INSTANCE;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


    public static final class CutWordSerializer implements GeneratedSerializer {
        public static final CutWordSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        public CutWordSerializer() {}

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Two plain strings and a list of strings; the list is decoded and encoded through
            // ArrayListSerializer.
            return (KSerializer<?>[])(new KSerializer<?>[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer)(new ArrayListSerializer(StringSerializer.INSTANCE))});
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            int seen = 0;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder reader = decoder.beginStructure(desc);
            Object wordId = null;
            String word = null;
            Object nodeIds = null;
            // In sequential mode the elements are read in index order, so all three bits get set
            // and the constructor check passes.
            if (reader.decodeSequentially()) {
                wordId = reader.decodeStringElement(desc, 0);
                seen |= 1;
                word = reader.decodeStringElement(desc, 1);
                seen |= 2;
                nodeIds = reader.decodeSerializableElement(desc, 2, (KSerializer)(new ArrayListSerializer(StringSerializer.INSTANCE)), nodeIds);
                seen |= 4;
            } else {
                boolean reading = true;

                while(reading) {
                    // -1 ends the loop and any index above 2 throws UnknownFieldException. A
                    // required element missing from the input leaves its bit clear, so the
                    // constructor rejects it.
                    int index = reader.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            wordId = reader.decodeStringElement(desc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            word = reader.decodeStringElement(desc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            nodeIds = reader.decodeSerializableElement(desc, 2, (KSerializer)(new ArrayListSerializer(StringSerializer.INSTANCE)), nodeIds);
                            seen |= 4;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            reader.endStructure(desc);
            // Validation happens inside this constructor, not in the loop above.
            return new CutWord(seen, (String)wordId, (String)word, (List)nodeIds);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            CutWord cutWord = (CutWord) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            // There is no default check here: all three elements are written every time, to match
            // their required status in the descriptor.
            output.encodeStringElement(desc, 0, cutWord.wordId);
            output.encodeStringElement(desc, 1, cutWord.word);
            output.encodeSerializableElement(desc, 2, (KSerializer)(new ArrayListSerializer(StringSerializer.INSTANCE)), cutWord.nodeIds);
            output.endStructure(desc);
        }

        static {
            CutWordSerializer serializer = new CutWordSerializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.CutWord", (GeneratedSerializer)serializer, 3);
            // false marks each element as required, so a missing one makes construction fail
            // instead of taking a default.
            elements.addElement("id", false);
            elements.addElement("word", false);
            elements.addElement("nodeIds", false);
            descriptor = (SerialDescriptor)elements;
        }
    }
}
