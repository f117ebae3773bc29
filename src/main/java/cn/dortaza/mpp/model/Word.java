/*
 * Represents a word entry (id, word text, creation time, an int ascii value, tag, lang) with
 * value-based equals, hashCode and toString, and a toRecord that yields a RecordBuilder named
 * "Word". The nested WordSerializer, returned by Companion.serializer(), encodes and decodes it
 * with kotlinx.serialization. word, ascii and tag are required; id, createTime and lang may be
 * omitted and then default to "", 0 and "auto". Decoding gathers elements into locals with a bit
 * mask of which arrived, and the mask-taking constructor rejects input lacking a required element
 * before assigning any field.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Recordable;
import unnamed.RecordBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import unnamed.StringBuilderFactory;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class Word implements Recordable {

    public static final Companion Companion = new Companion(null);
    public String id;
    public String word;
    /**
     * Read and written under the serial name create_time, and left out when encoding while it is 0
     * unless the format wants defaults.
     */
    public long createTime;
    public int ascii;
    public String tag;
    public String lang;


    // word, ascii and tag (bits 1, 3 and 4 of seen) are required
    public Word(int seen, java.lang.String id, java.lang.String word, long createTime,
            int ascii, java.lang.String tag, java.lang.String lang) {
        // 26 is bits 2, 8 and 16; seen = 27 passes, while seen = 10 (tag missing) gives 10 & 26 =
        // 10, so the missing-field exception is raised before any field is set.
        if (26 != (seen & 26)) {
            WordSerializer wordSerializer = WordSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(seen, 26, WordSerializer.DESCRIPTOR);
            throw null;
        }
        // id, bit 1, is optional and becomes the empty string when absent.
        this.id = (seen & 1) == 0 ? "" : id;
        // Required elements are assigned without a bit test because the check above already
        // ensured they were decoded.
        this.word = word;
        if ((seen & 4) == 0) {
            this.createTime = 0L;
        } else {
            this.createTime = createTime;
        }
        this.ascii = ascii;
        this.tag = tag;
        if ((seen & 32) == 0) {
            this.lang = "auto";
        } else {
            this.lang = lang;
        }
    }

    @Override
    public RecordBuilder toRecord() {
        // Creates a fresh RecordBuilder on each call; only its name is set to "Word", and no field
        // values are placed in it.
        RecordBuilder schema = new RecordBuilder();
        schema.setName("Word");
        return schema;
    }

    @Override
    public boolean equals(Object o) {
        // Compares all six fields; strings go through Intrinsics.areEqual, which treats two nulls
        // as equal, and createTime and ascii are compared as primitives.
        if (this == o) {
            return true;
        }
        if (!(o instanceof Word)) {
            return false;
        }
        Word other = (Word) o;
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(word, other.word)) {
            return false;
        }
        if (createTime != other.createTime) {
            return false;
        }
        if (ascii != other.ascii) {
            return false;
        }
        if (!Intrinsics.areEqual(tag, other.tag)) {
            return false;
        }
        if (!Intrinsics.areEqual(lang, other.lang)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, passing 31 as the multiplier to the
        // StringBuilderFactory helpers; id and lang are dereferenced directly, so they must be
        // non-null when this runs.
        int result = id.hashCode() * 31;
        result = StringBuilderFactory.hashString(word, result, 31);
        result = (Long.hashCode(createTime) + result) * 31;
        result = StringBuilderFactory.hashInt(ascii, result, 31);
        result = StringBuilderFactory.hashString(tag, result, 31);
        return lang.hashCode() + result;
    }

    @Override
    public String toString() {
        // Passes the text up to "lang=" to StringBuilderFactory.finish, together with lang and a
        // closing parenthesis.
        return StringBuilderFactory.finish(StringBuilderFactory.create("Word(id=").append(id).append(", word=").append(word).append(", createTime=").append(createTime)
                .append(", ascii=").append(ascii).append(", tag=").append(tag).append(", lang="), lang, ')');
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the single shared serializer that callers hand to a format to encode or decode
         * Word values.
         */
        public final KSerializer<Word> serializer() {
            return WordSerializer.INSTANCE;
        }

    }

    public static final class WordSerializer implements GeneratedSerializer {

        /**
         * Declared before the static block, so the descriptor built there receives an
         * already-created INSTANCE.
         */
        public static final WordSerializer INSTANCE = new WordSerializer();
        public static final SerialDescriptor DESCRIPTOR;

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Element serializers in index order; none is wrapped as nullable, unlike those of
            // WebNavItem, so each element is a plain string, long or int.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return DESCRIPTOR;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            Word value = (Word) o;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // id is left out only when it equals "" and the format does not ask for defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(value.id, "")) {
                output.encodeStringElement(serialDesc, 0, value.id);
            }

            // word, ascii and tag are always written because the descriptor marks them required;
            // output missing any of them would fail this class's constructor on decode.
            output.encodeStringElement(serialDesc, 1, value.word);
            if (output.shouldEncodeElementDefault(serialDesc, 2) || value.createTime != 0L) {
                output.encodeLongElement(serialDesc, 2, value.createTime);
            }

            output.encodeIntElement(serialDesc, 3, value.ascii);
            output.encodeStringElement(serialDesc, 4, value.tag);
            if (output.shouldEncodeElementDefault(serialDesc, 5) || !Intrinsics.areEqual(value.lang, "auto")) {
                output.encodeStringElement(serialDesc, 5, value.lang);
            }

            output.endStructure(serialDesc);
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            boolean reading = true;
            int seen = 0;
            long createTime = 0L;
            java.lang.String id = null;
            java.lang.String word = null;
            java.lang.String tag = null;
            java.lang.String lang = null;
            int ascii = 0;
            // In sequential mode all six elements arrive in index order, each read once, so seen
            // ends as 63.
            if (input.decodeSequentially()) {
                id = input.decodeStringElement(serialDesc, 0);
                seen |= 1;
                word = input.decodeStringElement(serialDesc, 1);
                seen |= 2;
                createTime = input.decodeLongElement(serialDesc, 2);
                seen |= 4;
                ascii = input.decodeIntElement(serialDesc, 3);
                seen |= 8;
                tag = input.decodeStringElement(serialDesc, 4);
                seen |= 16;
                lang = input.decodeStringElement(serialDesc, 5);
                seen |= 32;
            } else {
                // Otherwise decodeElementIndex yields elements in any order until -1; each case
                // sets its bit, and a repeated index simply overwrites the earlier value.
                while (reading) {
                    int index = input.decodeElementIndex(serialDesc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            id = input.decodeStringElement(serialDesc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            word = input.decodeStringElement(serialDesc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            createTime = input.decodeLongElement(serialDesc, 2);
                            seen |= 4;
                            break;
                        case 3:
                            ascii = input.decodeIntElement(serialDesc, 3);
                            seen |= 8;
                            break;
                        case 4:
                            tag = input.decodeStringElement(serialDesc, 4);
                            seen |= 16;
                            break;
                        case 5:
                            lang = input.decodeStringElement(serialDesc, 5);
                            seen |= 32;
                            break;
                        default:
                            // Indices outside 0 to 5 do not belong to this descriptor and stop
                            // decoding with UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            }

            input.endStructure(serialDesc);
            // Input lacking word, ascii or tag reaches this call without their bits, and the
            // constructor throws instead of returning a Word with unset required fields.
            return new Word(seen, id, word, createTime, ascii, tag, lang);
        }

        static {
            // The serial name is the plain "Word" rather than a package-qualified name; each
            // addElement's second argument marks the element optional and must agree with the
            // required mask 26 checked in the constructor.
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("Word", INSTANCE, 6);
            descriptor.addElement("id", true);
            descriptor.addElement("word", false);
            descriptor.addElement("create_time", true);
            descriptor.addElement("ascii", false);
            descriptor.addElement("tag", false);
            descriptor.addElement("lang", true);
            DESCRIPTOR = descriptor;
        }
    }
}
