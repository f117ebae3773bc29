/*
 * Models a word entry tied to a document and a line, carrying its type, position, length and a
 * highlight flag. It moves between kotlinx.serialization data, a table record and memory.
 * ExtractorSerializer decodes up to nine optional elements into a presence mask, and the seen-mask
 * constructor turns absent ones into defaults; type, position and length default to -1 rather than
 * 0. serialize omits values equal to those same defaults. lang and firstLetterAscii are not
 * serialized and come back as "auto" and 0 after decoding, and fillId assigns an id only when the
 * current one is blank.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Recordable;
import unnamed.RecordBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import unnamed.StringBuilderFactory;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.text.StringsKt;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class Extractor implements Recordable {
    /**
     * Descriptor index order (0 id through 8 highlight) is shared by four places: deserialize,
     * serialize, childSerializers and the seen-mask constructor's bit tests. Changing an index
     * means changing all four.
     */
    public static final class ExtractorSerializer implements GeneratedSerializer {
        public static final ExtractorSerializer INSTANCE = new ExtractorSerializer();
        public static final SerialDescriptor descriptor;

        static {
            // All nine elements are optional, so an input may carry any subset of them. lang and
            // firstLetterAscii have no element here, and this serializer never reads or writes
            // them.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("Extractor", INSTANCE, 9);
            pluginGeneratedSerialDescriptor.addElement("id", true);
            pluginGeneratedSerialDescriptor.addElement("line_id", true);
            pluginGeneratedSerialDescriptor.addElement("doc_type", true);
            pluginGeneratedSerialDescriptor.addElement("word", true);
            pluginGeneratedSerialDescriptor.addElement("type", true);
            pluginGeneratedSerialDescriptor.addElement("position", true);
            pluginGeneratedSerialDescriptor.addElement("length", true);
            pluginGeneratedSerialDescriptor.addElement("doc_id", true);
            pluginGeneratedSerialDescriptor.addElement("highlight", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override // unnamed.GeneratedSerializer
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            String id;
            String lineId;
            int docType;
            String word;
            int type;
            int position;
            int length;
            String docId;
            boolean highlight;
            // mask starts at 0 so the indexed branch only needs to OR in the bit for each element
            // it finds.
            int mask = 0;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = ExtractorSerializer.descriptor;
            CompositeDecoder reader = decoder.beginStructure(descriptor);
            // In sequential mode all nine elements arrive in a fixed order, hence mask 511, which
            // is 2^9 − 1.
            if (reader.decodeSequentially()) {
                id = reader.decodeStringElement(descriptor, 0);
                lineId = reader.decodeStringElement(descriptor, 1);
                docType = reader.decodeIntElement(descriptor, 2);
                word = reader.decodeStringElement(descriptor, 3);
                type = reader.decodeIntElement(descriptor, 4);
                position = reader.decodeIntElement(descriptor, 5);
                length = reader.decodeIntElement(descriptor, 6);
                docId = reader.decodeStringElement(descriptor, 7);
                highlight = reader.decodeBooleanElement(descriptor, 8);
                mask = 511;
            } else {
                id = null;
                lineId = null;
                word = null;
                docId = null;
                docType = 0;
                type = 0;
                position = 0;
                length = 0;
                highlight = false;
                boolean reading = true;
                while (reading) {
                    // -1 ends the loop. Each known index sets bit 1 << index; for example,
                    // position (5) sets 32 and highlight (8) sets 256. Any other index throws
                    // UnknownFieldException.
                    int index = reader.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            id = reader.decodeStringElement(descriptor, 0);
                            mask |= 1;
                            break;
                        case 1:
                            lineId = reader.decodeStringElement(descriptor, 1);
                            mask |= 2;
                            break;
                        case 2:
                            docType = reader.decodeIntElement(descriptor, 2);
                            mask |= 4;
                            break;
                        case 3:
                            word = reader.decodeStringElement(descriptor, 3);
                            mask |= 8;
                            break;
                        case 4:
                            type = reader.decodeIntElement(descriptor, 4);
                            mask |= 16;
                            break;
                        case 5:
                            position = reader.decodeIntElement(descriptor, 5);
                            mask |= 32;
                            break;
                        case 6:
                            length = reader.decodeIntElement(descriptor, 6);
                            mask |= 64;
                            break;
                        case 7:
                            docId = reader.decodeStringElement(descriptor, 7);
                            mask |= 128;
                            break;
                        case 8:
                            highlight = reader.decodeBooleanElement(descriptor, 8);
                            mask |= 256;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // The object is built only after endStructure. Defaults for absent elements come from
            // the constructor, not from the placeholder values set above.
            reader.endStructure(descriptor);

            return new Extractor(mask, id, lineId, docType, word, type, position, length, docId, highlight);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Returns the element serializers in descriptor order: strings at 0, 1, 3 and 7, ints at 2
         * and 4–6, and a boolean at 8.
         */
        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer<?> stringSerializer = StringSerializer.INSTANCE;
            KSerializer<?> intSerializer = IntSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, intSerializer, stringSerializer, intSerializer, intSerializer, intSerializer, stringSerializer, BooleanSerializer.INSTANCE};
        }

        /**
         * Each element is written only when the encoder asks for defaults or the value differs
         * from the constructor default. type, position and length are compared against -1, so a
         * real position of 0 is written while -1 is dropped. highlight is written only when it is
         * true.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            Extractor extractor = (Extractor) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(extractor, "value");
            SerialDescriptor descriptor = ExtractorSerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Intrinsics.checkNotNullParameter(extractor, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor, "serialDesc");

            boolean forceId = output.shouldEncodeElementDefault(descriptor, 0);
            String id = extractor.id;
            if (forceId || !Intrinsics.areEqual(id, "")) {
                output.encodeStringElement(descriptor, 0, id);
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(extractor.lineId, "")) {
                output.encodeStringElement(descriptor, 1, extractor.lineId);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || extractor.docType != 0) {
                output.encodeIntElement(descriptor, 2, extractor.docType);
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(extractor.word, "")) {
                output.encodeStringElement(descriptor, 3, extractor.word);
            }
            // Example: with type -1, position 3 and length -1, only position is written among
            // these three. Decoding then restores -1 for the other two, which were never written.
            if (output.shouldEncodeElementDefault(descriptor, 4) || extractor.type != -1) {
                output.encodeIntElement(descriptor, 4, extractor.type);
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || extractor.position != -1) {
                output.encodeIntElement(descriptor, 5, extractor.position);
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || extractor.length != -1) {
                output.encodeIntElement(descriptor, 6, extractor.length);
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || !Intrinsics.areEqual(extractor.docId, "")) {
                output.encodeStringElement(descriptor, 7, extractor.docId);
            }
            if (output.shouldEncodeElementDefault(descriptor, 8) || extractor.highlight) {
                output.encodeBooleanElement(descriptor, 8, extractor.highlight);
            }

            output.endStructure(descriptor);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public final KSerializer<Extractor> serializer() {
            return ExtractorSerializer.INSTANCE;
        }
    }

    public static final Companion Companion = new Companion(null);
    public String docId;
    public String id;
    /**
     * Defaults to "auto". It is neither serialized nor written by toRecord, but equals, hashCode
     * and toString all use it.
     */
    public String lang;
    public String lineId;
    public String word;
    public boolean highlight;
    public int type;
    public int position;
    public int length;
    public int docType;
    /**
     * Has no serial element. toRecord writes it as first_letter_ascii, and equals and hashCode
     * compare it.
     */
    public int firstLetterAscii;

    /**
     * Mask 2047 (0x7FF) sets all eleven bits, so every argument gives way to its default. The
     * strings become "", docType 0, type, position and length -1, highlight false,
     * firstLetterAscii 0 and lang "auto". As a result, the nulls passed here never reach the null
     * checks.
     */
    public Extractor() {
        this(null, null, 0, null, 0, 0, 0, null, false, 0, null, 2047);
    }

    // Bits of seen mark the fields present in the decoded input; missing ones get their defaults
    public Extractor(int seen, String id, String lineId, int docType, String word, int type, int position, int length, String docId, boolean highlight) {
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, ExtractorSerializer.descriptor);
            throw null;
        }
        // Example: decoding {"word":"cat","position":4} gives seen 8 | 32 = 40. word becomes "cat"
        // and position 4, while type and length become -1 and the other strings "".
        String s = "";
        this.id = (seen & 1) == 0 ? s : id;
        this.lineId = (seen & 2) == 0 ? s : lineId;
        this.docType = (seen & 4) == 0 ? 0 : docType;
        this.word = (seen & 8) == 0 ? s : word;
        this.type = (seen & 0x10) == 0 ? -1 : type;
        this.position = (seen & 0x20) == 0 ? -1 : position;
        this.length = (seen & 0x40) == 0 ? -1 : length;
        this.docId = (seen & 0x80) == 0 ? s : docId;
        this.highlight = (seen & 0x100) == 0 ? false : highlight;

        // These two fields have no serial element. Every decoded Extractor therefore starts with
        // firstLetterAscii 0 and lang "auto", whatever the encoded object held.
        this.firstLetterAscii = 0;
        this.lang = "auto";
    }

    // A set bit in mask replaces the matching argument by its default
    // Kotlin callers' form: highlight, firstLetterAscii and lang take their defaults.
    public Extractor(String id, String lineId, int docType, String wordPos, int type, int position, int length, String docId) {
        // The given id, lineId, word, type, position, length and docId are kept as passed. Because
        // the delegated constructor null-checks the four strings after masking, they must be
        // non-null.
        this(id, lineId, docType, wordPos, type, position, length, docId, false, 0, null, 0x100 | 0x200 | 0x400);
    }

    /**
     * Masking happens first and the null checks afterwards. A null string argument is therefore
     * accepted exactly when its mask bit is set, and lang is checked only after any "auto"
     * substitution.
     */
    public Extractor(String id, String lineId, int docType, String wordPos, int type, int position, int length, String docId, boolean highlight, int firstLetterAscii, String lang, int mask) {
        if ((mask & 1) != 0) {
            id = "";
        }
        if ((mask & 2) != 0) {
            lineId = "";
        }
        if ((mask & 4) != 0) {
            docType = 0;
        }
        if ((mask & 8) != 0) {
            wordPos = "";
        }
        if ((mask & 0x10) != 0) {
            type = -1;
        }
        if ((mask & 0x20) != 0) {
            position = -1;
        }
        if ((mask & 0x40) != 0) {
            length = -1;
        }
        if ((mask & 0x80) != 0) {
            docId = "";
        }
        if ((mask & 0x100) != 0) {
            highlight = false;
        }
        if ((mask & 0x200) != 0) {
            firstLetterAscii = 0;
        }
        String langValue;
        if ((mask & 0x400) != 0) {
            langValue = "auto";
        } else {
            langValue = lang;
        }
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(lineId, "line_id");
        Intrinsics.checkNotNullParameter(wordPos, "word");
        Intrinsics.checkNotNullParameter(docId, "doc_id");
        Intrinsics.checkNotNullParameter(langValue, "lang");
        this.id = id;
        this.lineId = lineId;
        this.docType = docType;
        this.word = wordPos;
        this.type = type;
        this.position = position;
        this.length = length;
        this.docId = docId;
        this.highlight = highlight;
        this.firstLetterAscii = firstLetterAscii;
        this.lang = langValue;
    }

    /**
     * Writes table "Extractor" with nine keys. These include first_letter_ascii, which has no
     * serial element, and leave out highlight and lang, which equals still compares.
     */
    @Override
    public RecordBuilder toRecord() {

        RecordBuilder recordBuilder = new RecordBuilder();
        recordBuilder.setTable("Extractor");
        recordBuilder.put("id", this.id);
        recordBuilder.put("line_id", this.lineId);
        recordBuilder.put("doc_id", this.docId);
        recordBuilder.put("doc_type", this.docType);
        recordBuilder.put("word", this.word);
        recordBuilder.put("type", this.type);
        recordBuilder.put("position", this.position);
        recordBuilder.put("first_letter_ascii", this.firstLetterAscii);
        recordBuilder.put("length", this.length);
        return recordBuilder;
    }


    /**
     * Sets id to nextId only when the current id is blank, meaning empty or whitespace-only as
     * StringsKt.isBlank defines it, and returns this for chaining. For example, id "" becomes
     * nextId, while id "x1" is kept and nextId is ignored. A null nextId is rejected even when it
     * would go unused.
     */
    public final Extractor fillId(String nextId) {
        Intrinsics.checkNotNullParameter(nextId, "nextId");
        if (StringsKt.isBlank(this.id)) {
            this.id = nextId;
        }
        return this;
    }


    /**
     * Compares all eleven fields, including lang and firstLetterAscii, which serialization drops.
     * A decoded copy therefore equals its source only while the source still holds lang "auto" and
     * firstLetterAscii 0.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Extractor)) {
            return false;
        }
        Extractor dataObject = (Extractor) obj;
        if (!Intrinsics.areEqual(this.id, dataObject.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lineId, dataObject.lineId)) {
            return false;
        }
        if (this.docType != dataObject.docType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.word, dataObject.word)) {
            return false;
        }
        if (this.type != dataObject.type) {
            return false;
        }
        if (this.position != dataObject.position) {
            return false;
        }
        if (this.length != dataObject.length) {
            return false;
        }
        if (!Intrinsics.areEqual(this.docId, dataObject.docId)) {
            return false;
        }
        if (this.highlight != dataObject.highlight) {
            return false;
        }
        if (this.firstLetterAscii != dataObject.firstLetterAscii) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lang, dataObject.lang)) {
            return false;
        }
        return true;
    }

    /**
     * Folds in the same eleven fields equals compares. The order is id, lineId, docType, word,
     * type, position, length, docId, highlight and firstLetterAscii, and lang's hash is added
     * last. Any field added to equals needs a matching step here.
     */
    @Override
    public int hashCode() {
        int highlightHash = this.highlight ? 1 : 0;
        return this.lang.hashCode() + StringBuilderFactory.mixIntHash(this.firstLetterAscii, (StringBuilderFactory.mixStringHash(this.docId, StringBuilderFactory.mixIntHash(this.length, StringBuilderFactory.mixIntHash(this.position, StringBuilderFactory.mixIntHash(this.type, StringBuilderFactory.mixStringHash(this.word, StringBuilderFactory.mixIntHash(this.docType, StringBuilderFactory.mixStringHash(this.lineId, this.id.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31) + highlightHash) * 31, 31);
    }

    /**
     * Prints every field equals compares, with snake_case labels for line_id, doc_id and
     * first_letter_ascii.
     */
    @Override
    public String toString() {
        StringBuilder sb = StringBuilderFactory.newBuilder("Extractor(id=");
        sb.append(this.id);
        sb.append(", line_id=");
        sb.append(this.lineId);
        sb.append(", docType=");
        sb.append(this.docType);
        sb.append(", word=");
        sb.append(this.word);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", length=");
        sb.append(this.length);
        sb.append(", doc_id=");
        sb.append(this.docId);
        sb.append(", highlight=");
        sb.append(this.highlight);
        sb.append(", first_letter_ascii=");
        sb.append(this.firstLetterAscii);
        sb.append(", lang=");
        return StringBuilderFactory.finish(sb, this.lang, ')');
    }
}
