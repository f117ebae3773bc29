/*
 * Holds a pair of strings, tag and word, and converts them to and from any kotlinx.serialization
 * format under the serial name "TagWord". Both elements are required. deserialize gathers the
 * elements it reads into a two-bit mask, and the constructor throws when either bit is missing.
 * serialize always writes both. Companion.serializer() hands out the single shared serializer and
 * its descriptor.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class TagWord {
    public String tag;
    public String word;

    public static final Companion Companion = new Companion(null);
    /**
     * seen is the mask of elements read, bit 1 for tag and bit 2 for word. Example: only tag
     * present gives seen = 1, and 1 & 3 = 1 is not 3, so the call below throws
     * MissingFieldException.
     */
    public TagWord(int seen, String tag, String word) {
        // both fields are required
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.descriptor);
            // Never reached, because the call above throws; it only ends the path for Java's flow
            // analysis.
            throw null;
        }
        this.tag = tag;
        this.word = word;
    }

    /**
     * Compares both strings through Intrinsics.areEqual, so null fields compare equal to null
     * rather than throwing.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TagWord)) {
            return false;
        }
        TagWord tagWord = (TagWord) other;

        if (!Intrinsics.areEqual(tag, tagWord.tag)) {
            return false;
        }
        if (!Intrinsics.areEqual(word, tagWord.word)) {
            return false;
        }
        return true;
    }

    /**
     * Computes 31 * tag hash + word hash, consistent with equals; a null stored in either public
     * field throws NullPointerException here.
     */
    public int hashCode() {
        int result;
        result = tag.hashCode();
        result = 31 * result + word.hashCode();
        return result;
    }

    public String toString() {
        return "TagWord(tag=" + tag + ", word=" + word + ')';
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}

        public final KSerializer<TagWord> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Holds no per-call state; every caller shares INSTANCE and the one descriptor built below.
     */
    public final static class $serializer implements GeneratedSerializer {
        public $serializer() { }
        public final static TagWord.$serializer INSTANCE;
        public final static SerialDescriptor descriptor;

        static {
            $serializer STATIC_$serializer_INSTANCE = new TagWord.$serializer();
            INSTANCE = STATIC_$serializer_INSTANCE;
            // Both elements are registered as not optional; tag takes index 0 and word index 1
            // from the call order, and the decode and encode calls use those indices.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("TagWord", (GeneratedSerializer<?>)STATIC_$serializer_INSTANCE, 2);
            ((PluginGeneratedSerialDescriptor)serialDesc).addElement("tag", false);
            ((PluginGeneratedSerialDescriptor)serialDesc).addElement("word", false);
            descriptor = (SerialDescriptor) serialDesc;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            int seen0;
            int index;
            String tag, word;
            // Formats that read in descriptor order supply both strings directly, so the mask is
            // set to 3 without a lookup loop.
            if (input.decodeSequentially()) {
                tag = input.decodeStringElement(serialDesc, 0);
                word = input.decodeStringElement(serialDesc, 1);
                seen0 = 3;
            } else {
                tag = null;
                word = null;
                seen0 = 0;
                boolean unfinished = true;
                while (unfinished) {
                    // Other formats report the next index. -1 ends the loop, and any index other
                    // than 0 or 1 raises UnknownFieldException. A repeated element overwrites the
                    // earlier value.
                    index = input.decodeElementIndex(serialDesc);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                throw new UnknownFieldException(index);
                            }
                            word = input.decodeStringElement(serialDesc, 1);
                            seen0 |= 2;
                        } else {
                            tag = input.decodeStringElement(serialDesc, 0);
                            seen0 |= 1;
                        }
                    } else {
                        unfinished = false;
                    }
                }
            }
            input.endStructure(serialDesc);
            // The loop accepts any subset of elements; a missing one is rejected only here, by the
            // constructor's mask check.
            return new TagWord(seen0, tag, word);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            TagWord value = (TagWord) obj;
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // No default check: both elements are required, so both are always written, even when
            // empty.
            output.encodeStringElement(serialDesc, 0, value.tag);
            output.encodeStringElement(serialDesc, 1, value.word);
            output.endStructure(serialDesc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Two string serializers, matching indices 0 and 1.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
