/*
 * Carries a navigation target for one line: search text, document and line ids, an int docType, a
 * url and a sentence. Every element is optional, with "" or 0 as its default. The nested
 * serializer decodes into locals and a six-bit seen mask, then calls the seven-argument
 * constructor, which uses the default for each element whose bit is clear; the no-argument
 * constructor builds the all-default instance directly. Encoding omits each field that equals its
 * default unless the format asks for defaults, so a default instance can encode as an empty
 * structure. Companion.serializer returns the one shared serializer.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import unnamed.StringBuilderFactory;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class NavToLineData {

    public static final Companion Companion = new Companion(null);

    /**
     * Element 0, "" when absent.
     */
    public final String search;

    /**
     * Element 1, "" when absent.
     */
    public final String docId;

    /**
     * Element 2, "" when absent.
     */
    public final String lineId;

    /**
     * Element 3, mutable; 0 is its default, and encoding drops it when it holds 0.
     */
    public int docType;

    /**
     * Element 4, mutable like docType, with a default of "".
     */
    public String url;

    /**
     * Element 5, "" when absent.
     */
    public final String sentence;

    /**
     * Mask bits follow descriptor indices: 1 search, 2 docId, 4 lineId, 8 docType, 16 url, 32
     * sentence.
     */
    public NavToLineData(int seen1, String search, String docId, String lineId, int docType, String url, String sentence) {
        // each bit of seen1 marks an element that was present in the input
        if (0 != (seen1 & 0)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 0, NavToLineDataSerializer.descriptor);
            throw (RuntimeException) null;
        }
        // Each field is chosen by its own bit; e.g. seen1 = 5 (search and lineId) keeps those two
        // and sets docId, url and sentence to "" and docType to 0.
        if ((seen1 & 1) == 0) {
            this.search = "";
        } else {
            this.search = search;
        }
        if ((seen1 & 2) == 0) {
            this.docId = "";
        } else {
            this.docId = docId;
        }
        if ((seen1 & 4) == 0) {
            this.lineId = "";
        } else {
            this.lineId = lineId;
        }
        // docType falls back to 0, the same value serialize treats as omittable, so an omitted
        // docType reads back unchanged.
        if ((seen1 & 8) == 0) {
            this.docType = 0;
        } else {
            this.docType = docType;
        }
        // url follows the same pattern as the other strings: bit 16 clear means "".
        if ((seen1 & 16) == 0) {
            this.url = "";
        } else {
            this.url = url;
        }
        // sentence is the last element; bit 32 (0x20) marks it present.
        if ((seen1 & 32) == 0) {
            this.sentence = "";
        } else {
            this.sentence = sentence;
        }
    }

    /**
     * Gives the same field values as decoding an empty structure, where the seen mask is 0.
     */
    public NavToLineData() {
        this.search = "";
        this.docId = "";
        this.lineId = "";
        this.docType = 0;
        this.url = "";
        this.sentence = "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NavToLineData)) {
            return false;
        }
        NavToLineData navToLineData = (NavToLineData) o;
        // All six fields take part: strings through null-tolerant areEqual, docType by plain int
        // comparison.
        if (!Intrinsics.areEqual(this.search, navToLineData.search)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.docId, navToLineData.docId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lineId, navToLineData.lineId)) {
            return false;
        }
        if (this.docType != navToLineData.docType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, navToLineData.url)) {
            return false;
        }
        return Intrinsics.areEqual(this.sentence, navToLineData.sentence);
    }

    @Override
    public int hashCode() {
        // Seeded from search's hash times 31, then docId, lineId, docType, url and sentence are
        // folded in that order, the same fields equals compares.
        int hash = this.search.hashCode() * 31;
        int hash1 = StringBuilderFactory.hashCombineObject(this.docId, hash, 31);
        int hash2 = StringBuilderFactory.hashCombineObject(this.lineId, hash1, 31);
        int hash3 = StringBuilderFactory.hashCombineInt(this.docType, hash2, 31);
        int hash4 = StringBuilderFactory.hashCombineObject(this.url, hash3, 31);
        return this.sentence.hashCode() + hash4;
    }

    @Override
    public String toString() {
        // Lists all six fields in declaration order inside NavToLineData(...), appending sentence
        // and the closing parenthesis last.
        return StringBuilderFactory.appendObjectAndChar(
                StringBuilderFactory.create(
                        "NavToLineData(search=").append(this.search).append(", docId=").append(this.docId).append(", lineId=").append(this.lineId).append(", docType=").append(this.docType).append(", url=").append(this.url).append(", sentence="
                ),
                this.sentence, ')'
        );
    }

    /**
     * Static entry point to the shared serializer; the marker constructor builds the static
     * Companion field.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {

        }

        public Companion() {

        }

        public final KSerializer<NavToLineData> serializer() {
            return NavToLineDataSerializer.INSTANCE;
        }

    }

    /**
     * Stateless and reached through INSTANCE; it maps the six fields to and from descriptor
     * indices 0 to 5.
     */
    public static final class NavToLineDataSerializer implements GeneratedSerializer {

        public static final NavToLineDataSerializer INSTANCE = new NavToLineDataSerializer();

        public static final SerialDescriptor descriptor;

        static {
            // All six elements are flagged optional, so decoding never requires any of them and
            // the constructor fills the gaps.
            final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.NavToLineData", INSTANCE, 6);
            generated.addElement("search", true);
            generated.addElement("docId", true);
            generated.addElement("lineId", true);
            generated.addElement("docType", true);
            generated.addElement("url", true);
            generated.addElement("sentence", true);
            descriptor = generated;

        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            final SerialDescriptor serialDescriptor = descriptor;
            final CompositeDecoder reader = decoder.beginStructure(serialDescriptor);
            String search;
            String sentence;
            int docType;
            String docId;
            String lineId;
            String url;
            int seen;
            // Sequential decoding reads indices 0 through 5 in order and marks all six bits at
            // once (63 = 0b111111).
            if (reader.decodeSequentially()) {
                search = reader.decodeStringElement(serialDescriptor, 0);
                docId = reader.decodeStringElement(serialDescriptor, 1);
                lineId = reader.decodeStringElement(serialDescriptor, 2);
                docType = reader.decodeIntElement(serialDescriptor, 3);
                url = reader.decodeStringElement(serialDescriptor, 4);
                sentence = reader.decodeStringElement(serialDescriptor, 5);
                seen = 63;
            } else {
                // Unread strings stay null here; the constructor swaps each one for "" based on
                // its mask bit, so partial input never leaves a null field.
                search = null;
                sentence = null;
                docId = null;
                lineId = null;
                url = null;
                boolean reading = true;
                docType = 0;
                seen = 0;
                // elements may come in any order; -1 marks the end
                while (reading) {
                    // The decoder returns the index of the next element present in the input, in
                    // whatever order it appears, so each case records its own bit.
                    final int index = reader.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case -1: {
                            reading = false;
                            break;
                        }
                        case 0: {
                            search = reader.decodeStringElement(serialDescriptor, 0);
                            seen |= 0x1;
                            break;
                        }
                        case 1: {
                            docId = reader.decodeStringElement(serialDescriptor, 1);
                            seen |= 0x2;
                            break;
                        }
                        case 2: {
                            lineId = reader.decodeStringElement(serialDescriptor, 2);
                            seen |= 0x4;
                            break;
                        }
                        case 3: {
                            docType = reader.decodeIntElement(serialDescriptor, 3);
                            seen |= 0x8;
                            break;
                        }
                        case 4: {
                            url = reader.decodeStringElement(serialDescriptor, 4);
                            seen |= 0x10;
                            break;
                        }
                        case 5: {
                            sentence = reader.decodeStringElement(serialDescriptor, 5);
                            seen |= 0x20;
                            break;
                        }
                        default: {
                            // An index outside -1 to 5 is not declared by the descriptor and
                            // aborts decoding.
                            throw new UnknownFieldException(index);
                        }
                    }
                }
            }
            // Closes the structure before the constructor applies the defaults for missing bits.
            reader.endStructure(serialDescriptor);
            return new NavToLineData(seen, search, docId, lineId, docType, url, sentence);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(o, "value");
            final SerialDescriptor serialDescriptor = descriptor;
            final CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(o, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // Each element is written only if it differs from its default or the format asks for
            // defaults; e.g. an instance where only docType = 2 is set writes just element 3.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(((NavToLineData) o).search, "")) {
                output.encodeStringElement(serialDescriptor, 0, ((NavToLineData) o).search);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(((NavToLineData) o).docId, "")) {
                output.encodeStringElement(serialDescriptor, 1, ((NavToLineData) o).docId);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(((NavToLineData) o).lineId, "")) {
                output.encodeStringElement(serialDescriptor, 2, ((NavToLineData) o).lineId);
            }
            // docType is an int, so it is checked against 0 directly rather than with areEqual.
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || ((NavToLineData) o).docType != 0) {
                output.encodeIntElement(serialDescriptor, 3, ((NavToLineData) o).docType);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || !Intrinsics.areEqual(((NavToLineData) o).url, "")) {
                output.encodeStringElement(serialDescriptor, 4, ((NavToLineData) o).url);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 5) || !Intrinsics.areEqual(((NavToLineData) o).sentence, "")) {
                output.encodeStringElement(serialDescriptor, 5, ((NavToLineData) o).sentence);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            final StringSerializer instance = StringSerializer.INSTANCE;
            // One StringSerializer is reused for the five string slots, and slot 3 holds the int
            // serializer, matching descriptor order.
            return (KSerializer<?>[]) new KSerializer[]{instance, instance, instance, IntSerializer.INSTANCE, instance, instance};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // No type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
