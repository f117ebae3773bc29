/*
 * Holds one translation result and converts it to and from kotlinx.serialization formats and to a
 * RecordBuilder record. The result is made of the query text, its source and target language, the
 * translation, explanations, phonetics, speech URLs and a rank. Data comes in through two routes.
 * The public constructors take a bit mask that picks per-argument defaults.
 * LineTranslateSerializer.deserialize records which elements it decoded in a second mask and hands
 * that mask to the mask-taking constructor. Both masks use the same bit per field, from 1 for id
 * up to 2048 for rank, and the same defaults: null id, "auto" for from and to, 0 for rank, and ""
 * for the rest. serialize drops any element still at that default unless the encoder asks for
 * defaults, so decoding fills omitted fields back with the same values, and equals, hashCode and
 * toString cover the twelve serialized fields but not pending.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RecordBuilder;
import unnamed.Recordable;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class LineTranslate implements Recordable {
    /**
     * Shared Companion that Kotlin callers use to reach the generated serializer; it is built
     * through the marker constructor with a null marker.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * May be null; the serializer writes it only when it is non-null or when the encoder asks for
     * defaults.
     */
    public Long id;
    public String platform;
    public String query;
    public String from;
    public String to;
    public String translation;
    public String explains;
    public String ukPhonetic;
    public String usPhonetic;
    /**
     * tSpeakUrl and speakUrl are the only strings the serializer treats as nullable (elements 9
     * and 10), so they may hold null after decoding.
     */
    public String tSpeakUrl;
    public String speakUrl;
    public int rank;
    /**
     * Not serialized, not put in the record and not compared by equals or hashCode; it is false
     * unless set after construction.
     */
    public boolean pending;

    // Used by the serializer: each bit of seenFields marks a decoded field, missing ones take their defaults.
    public LineTranslate(int seenFields, Long id, String platform, String query, String from, String to, String translation, String explains, String ukPhonetic, String usPhonetic, String tSpeakUrl, String speakUrl, int rank) {
        if ((seenFields & 0) != 0) {
            LineTranslateSerializer serializer = LineTranslateSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(seenFields, 0, LineTranslateSerializer.descriptor);
            throw null;
        }

        // Each field keeps the decoded value only if its bit is set. For example, input carrying
        // only query and to gives seenFields 4 | 16 = 20, so query and to are kept, from becomes
        // "auto", id stays null, rank 0 and the other strings "".
        this.id = (seenFields & 1) <= 0 ? null : id;
        this.platform = (seenFields & 2) <= 0 ? "" : platform;
        this.query = (seenFields & 4) <= 0 ? "" : query;
        this.from = (seenFields & 8) <= 0 ? "auto" : from;
        this.to = (seenFields & 16) <= 0 ? "auto" : to;
        this.translation = (seenFields & 32) <= 0 ? "" : translation;
        this.explains = (seenFields & 64) <= 0 ? "" : explains;
        this.ukPhonetic = (seenFields & 128) <= 0 ? "" : ukPhonetic;
        this.usPhonetic = (seenFields & 256) <= 0 ? "" : usPhonetic;
        this.tSpeakUrl = (seenFields & 512) <= 0 ? "" : tSpeakUrl;
        this.speakUrl = (seenFields & 1024) <= 0 ? "" : speakUrl;
        this.rank = (seenFields & 2048) <= 0 ? 0 : rank;
        // pending has no bit and is never read from input, so a decoded object starts with pending
        // false.
        this.pending = false;
    }

    // Kotlin callers' form: speakUrl and rank take their defaults.
    public LineTranslate(Long id, String platform, String query, String from, String to, String translation, String explains, String ukPhonetic, String usPhonetic, String tSpeakUrl) {
        // Mask 1024 | 2048 = 3072 marks only speakUrl and rank, so the null and 0 passed here
        // become "" and 0, while every other argument, a null included, is stored as given.
        this(id, platform, query, from, to, translation, explains, ukPhonetic, usPhonetic, tSpeakUrl, null, 0, 1024 | 2048);
    }

    // Each bit of defaults replaces the matching argument with its default value.
    public LineTranslate(Long id, String platform, String query, String from, String to, String translation, String explains, String ukPhonetic, String usPhonetic, String tSpeakUrl, String speakUrl, int rank, int defaults) {
        // Bit 1 << n stands for field n in the serializer's element order, and a set bit means the
        // argument is ignored whatever it holds and replaced by that field's default.
        if ((defaults & 2) != 0) {
            platform = "";
        }

        if ((defaults & 4) != 0) {
            query = "";
        }

        if ((defaults & 8) != 0) {
            from = "auto";
        }

        if ((defaults & 16) != 0) {
            to = "auto";
        }

        if ((defaults & 32) != 0) {
            translation = "";
        }

        if ((defaults & 64) != 0) {
            explains = "";
        }

        if ((defaults & 128) != 0) {
            ukPhonetic = "";
        }

        if ((defaults & 256) != 0) {
            usPhonetic = "";
        }

        // These three are resolved into locals rather than reassigned, with the same effect as the
        // checks above; pending is not assigned in this constructor and keeps Java's default
        // false.
        String tSpeakUrlValue = (defaults & 512) != 0 ? "" : tSpeakUrl;
        String speakUrlValue = (defaults & 1024) != 0 ? "" : speakUrl;
        int rankValue = (defaults & 2048) != 0 ? 0 : rank;
        // Bit 1 makes id null even when a non-null id was passed.
        this.id = (defaults & 1) != 0 ? null : id;
        this.platform = platform;
        this.query = query;
        this.from = from;
        this.to = to;
        this.translation = translation;
        this.explains = explains;
        this.ukPhonetic = ukPhonetic;
        this.usPhonetic = usPhonetic;
        this.tSpeakUrl = tSpeakUrlValue;
        this.speakUrl = speakUrlValue;
        this.rank = rankValue;
    }

    @Override
    public RecordBuilder toRecord() {
        RecordBuilder builder = new RecordBuilder();
        // The record is named "LineTranslate" and gets id through usPhonetic plus rank under the
        // Java field names; tSpeakUrl, speakUrl and pending are not put into it.
        builder.begin("LineTranslate");
        builder.put("id", this.id);
        builder.put("platform", this.platform);
        builder.put("query", this.query);
        builder.put("from", this.from);
        builder.put("to", this.to);
        builder.put("translation", this.translation);
        builder.put("explains", this.explains);
        builder.put("ukPhonetic", this.ukPhonetic);
        builder.put("usPhonetic", this.usPhonetic);
        builder.put("rank", this.rank);

        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut first; the instanceof check below also returns false for null.
        if (this == other) {
            return true;
        }

        if (!(other instanceof LineTranslate)) {
            return false;
        }

        LineTranslate translate = (LineTranslate) other;

        // Fields are compared in declaration order with Intrinsics.areEqual, which treats two
        // nulls as equal, and the first difference returns false.
        if (!Intrinsics.areEqual(this.id, translate.id)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.platform, translate.platform)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.query, translate.query)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.from, translate.from)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.to, translate.to)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.translation, translate.translation)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.explains, translate.explains)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.ukPhonetic, translate.ukPhonetic)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.usPhonetic, translate.usPhonetic)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.tSpeakUrl, translate.tSpeakUrl)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.speakUrl, translate.speakUrl)) {
            return false;
        }

        // rank is a primitive and compared directly; pending is never compared, so objects
        // differing only in pending are equal, which matches hashCode.
        if (this.rank != translate.rank) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        Long id = this.id;
        // Builds a base-31 polynomial over the same fields equals compares, so equal objects hash
        // alike. Null id, tSpeakUrl and speakUrl count as 0, while platform through usPhonetic are
        // dereferenced directly and are expected to be non-null here.
        int result = (id != null ? id.hashCode() : 0) * 31;
        result = (result + this.platform.hashCode()) * 31;
        result = (result + this.query.hashCode()) * 31;
        result = (result + this.from.hashCode()) * 31;
        result = (result + this.to.hashCode()) * 31;
        result = (result + this.translation.hashCode()) * 31;
        result = (result + this.explains.hashCode()) * 31;
        result = (result + this.ukPhonetic.hashCode()) * 31;
        result = (result + this.usPhonetic.hashCode()) * 31;
        String tSpeakUrl = this.tSpeakUrl;
        result = (result + (tSpeakUrl != null ? tSpeakUrl.hashCode() : 0)) * 31;
        String speakUrl = this.speakUrl;
        result = (result + (speakUrl != null ? speakUrl.hashCode() : 0)) * 31;

        // rank is added after the final multiply, so two objects differing only in rank, say 1 and
        // 2, get hashes exactly 1 apart; int overflow wraps silently throughout.
        return Integer.hashCode(this.rank) + result;
    }

    @Override
    public String toString() {
        // A default object prints as "LineTranslate(id=null, platform=, query=, from=auto,
        // to=auto, translation=, ..., rank=0)"; null fields print as "null" through
        // StringBuilder.append.
        StringBuilder builder = new StringBuilder().append("LineTranslate(id=").append(this.id).append(", platform=");
        builder.append(this.platform).append(", query=");
        builder.append(this.query).append(", from=").append(this.from).append(", to=").append(this.to).append(", translation=");
        builder.append(this.translation).append(", explains=");
        builder.append(this.explains).append(", ukPhonetic=");
        builder.append(this.ukPhonetic).append(", usPhonetic=");
        builder.append(this.usPhonetic).append(", tSpeakUrl=");
        builder.append(this.tSpeakUrl).append(", speakUrl=");
        builder.append(this.speakUrl).append(", rank=");
        builder.append(this.rank).append(')');
        return builder.toString();
    }

    public LineTranslate() {
        // Mask 4095 sets all twelve bits from 1 to 2048, so every null or 0 passed here is
        // replaced by its default: id null, from and to "auto", rank 0 and the other strings "".
        this(null, null, null, null, null, null, null, null, null, null, null, 0, 4095);
    }

    /**
     * Singleton serializer created in the static block. Element indices 0 to 11 follow the fields
     * id to rank, and childSerializers, deserialize, serialize and the mask bits 1 << index must
     * stay aligned with them.
     */
    public static final class LineTranslateSerializer implements GeneratedSerializer {
        public static final LineTranslateSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // LineTranslate has no type parameters, so there are no argument serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One serializer per element index; only id (0), tSpeakUrl (9) and speakUrl (10) are
            // wrapped as nullable, and the other strings are non-null elements.
            KSerializer[] serializerArray = new KSerializer[12];
            serializerArray[0] = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializerArray[1] = stringSerializer;
            serializerArray[2] = stringSerializer;
            serializerArray[3] = stringSerializer;
            serializerArray[4] = stringSerializer;
            serializerArray[5] = stringSerializer;
            serializerArray[6] = stringSerializer;
            serializerArray[7] = stringSerializer;
            serializerArray[8] = stringSerializer;
            serializerArray[9] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializerArray[10] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializerArray[11] = IntSerializer.INSTANCE;

            return serializerArray;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            SerialDescriptor desc = LineTranslateSerializer.descriptor;
            // Opens the structure; endStructure must be called on the same reader after the last
            // element and before the object is built.
            CompositeDecoder reader = decoder.beginStructure(desc);
            Object tSpeakUrl = null;
            Object id;
            String platform;
            String query;
            String from;
            String to;
            String translation;
            String explains;
            String ukPhonetic;
            String usPhonetic;
            Object speakUrl;
            int rank;
            int seen;
            // Formats that guarantee every element in index order take this branch. All twelve are
            // read straight through and seen is 4095, so the constructor applies no default.
            if (reader.decodeSequentially()) {
                id = reader.decodeNullableSerializableElement(desc, 0, LongSerializer.INSTANCE, null);
                platform = reader.decodeStringElement(desc, 1);
                query = reader.decodeStringElement(desc, 2);
                from = reader.decodeStringElement(desc, 3);
                to = reader.decodeStringElement(desc, 4);
                translation = reader.decodeStringElement(desc, 5);
                explains = reader.decodeStringElement(desc, 6);
                ukPhonetic = reader.decodeStringElement(desc, 7);
                usPhonetic = reader.decodeStringElement(desc, 8);
                tSpeakUrl = reader.decodeNullableSerializableElement(desc, 9, StringSerializer.INSTANCE, null);
                speakUrl = reader.decodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, null);
                rank = reader.decodeIntElement(desc, 11);
                seen = 4095;
            } else {
                // Locals start null or 0; an element that never arrives leaves its bit clear, and
                // the constructor replaces these placeholders with the field's default.
                id = null;
                platform = null;
                query = null;
                from = null;
                to = null;
                translation = null;
                explains = null;
                ukPhonetic = null;
                usPhonetic = null;
                speakUrl = null;
                seen = 0;
                rank = 0;
                boolean done = false;

                while (!done) {
                    // Elements may arrive in any order or not at all. -1 ends the object, and each
                    // known index stores its value and sets bit 1 << index; index 3 (from), for
                    // example, sets 8.
                    int index = reader.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            done = true;
                            break;
                        case 0:
                            // The current value is passed as the previous one, and a repeated
                            // element is decoded again, with the later value replacing the
                            // earlier.
                            id = reader.decodeNullableSerializableElement(desc, 0, LongSerializer.INSTANCE, id);
                            seen |= 1;
                            break;
                        case 1:
                            platform = reader.decodeStringElement(desc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            query = reader.decodeStringElement(desc, 2);
                            seen |= 4;
                            break;
                        case 3:
                            from = reader.decodeStringElement(desc, 3);
                            seen |= 8;
                            break;
                        case 4:
                            to = reader.decodeStringElement(desc, 4);
                            seen |= 16;
                            break;
                        case 5:
                            translation = reader.decodeStringElement(desc, 5);
                            seen |= 32;
                            break;
                        case 6:
                            explains = reader.decodeStringElement(desc, 6);
                            seen |= 64;
                            break;
                        case 7:
                            ukPhonetic = reader.decodeStringElement(desc, 7);
                            seen |= 128;
                            break;
                        case 8:
                            usPhonetic = reader.decodeStringElement(desc, 8);
                            seen |= 256;
                            break;
                        case 9:
                            tSpeakUrl = reader.decodeNullableSerializableElement(desc, 9, StringSerializer.INSTANCE, tSpeakUrl);
                            seen |= 512;
                            break;
                        case 10:
                            speakUrl = reader.decodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, speakUrl);
                            seen |= 1024;
                            break;
                        case 11:
                            rank = reader.decodeIntElement(desc, 11);
                            seen |= 2048;
                            break;
                        default:
                            // Any index outside 0 to 11 aborts decoding with
                            // UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            }

            reader.endStructure(desc);
            // The Object-typed locals are cast back to their field types, and the seen mask
            // decides which values the constructor keeps.
            return new LineTranslate(seen, (Long) id, platform, query, from, to, translation, explains, ukPhonetic, usPhonetic, (String) tSpeakUrl, (String) speakUrl, rank);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Casts the value, so anything other than a LineTranslate throws ClassCastException
            // here.
            LineTranslate obj = (LineTranslate) value;
            SerialDescriptor desc = LineTranslateSerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            boolean encode;
            // Every element follows the same rule in index order: it is written when
            // shouldEncodeElementDefault is true or the value differs from the default. For
            // example, from "en" is written and from "auto" is skipped unless defaults are
            // requested; for id the default is null.
            if (output.shouldEncodeElementDefault(desc, 0) || obj.id != null) {
                encode = true;
            } else {
                encode = false;
            }

            if (encode) {
                output.encodeNullableSerializableElement(desc, 0, LongSerializer.INSTANCE, obj.id);
            }

            if (!output.shouldEncodeElementDefault(desc, 1) && Intrinsics.areEqual(obj.platform, "")) {
                encode = false;
            } else {
                encode = true;
            }

            if (encode) {
                output.encodeStringElement(desc, 1, obj.platform);
            }

            if (!output.shouldEncodeElementDefault(desc, 2) && Intrinsics.areEqual(obj.query, "")) {
                encode = false;
            } else {
                encode = true;
            }

            if (encode) {
                output.encodeStringElement(desc, 2, obj.query);
            }

            if (!output.shouldEncodeElementDefault(desc, 3) && Intrinsics.areEqual(obj.from, "auto")) {
                encode = false;
            } else {
                encode = true;
            }

            if (encode) {
                output.encodeStringElement(desc, 3, obj.from);
            }

            if (!output.shouldEncodeElementDefault(desc, 4) && Intrinsics.areEqual(obj.to, "auto")) {
                encode = false;
            } else {
                encode = true;
            }

            if (encode) {
                output.encodeStringElement(desc, 4, obj.to);
            }

            if (!output.shouldEncodeElementDefault(desc, 5) && Intrinsics.areEqual(obj.translation, "")) {
                encode = false;
            } else {
                encode = true;
            }

            if (encode) {
                output.encodeStringElement(desc, 5, obj.translation);
            }

            if (!output.shouldEncodeElementDefault(desc, 6) && Intrinsics.areEqual(obj.explains, "")) {
                encode = false;
            } else {
                encode = true;
            }

            if (encode) {
                output.encodeStringElement(desc, 6, obj.explains);
            }

            if (!output.shouldEncodeElementDefault(desc, 7) && Intrinsics.areEqual(obj.ukPhonetic, "")) {
                encode = false;
            } else {
                encode = true;
            }

            if (encode) {
                output.encodeStringElement(desc, 7, obj.ukPhonetic);
            }

            if (!output.shouldEncodeElementDefault(desc, 8) && Intrinsics.areEqual(obj.usPhonetic, "")) {
                encode = false;
            } else {
                encode = true;
            }

            if (encode) {
                output.encodeStringElement(desc, 8, obj.usPhonetic);
            }

            // The default compared here is "", so a null tSpeakUrl or speakUrl does not match it
            // and is written as an explicit null.
            if (!output.shouldEncodeElementDefault(desc, 9) && Intrinsics.areEqual(obj.tSpeakUrl, "")) {
                encode = false;
            } else {
                encode = true;
            }

            if (encode) {
                output.encodeNullableSerializableElement(desc, 9, StringSerializer.INSTANCE, obj.tSpeakUrl);
            }

            if (!output.shouldEncodeElementDefault(desc, 10) && Intrinsics.areEqual(obj.speakUrl, "")) {
                encode = false;
            } else {
                encode = true;
            }

            if (encode) {
                output.encodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, obj.speakUrl);
            }

            // rank 0 matches the default and is skipped unless defaults are requested; any other
            // int is written.
            if (!output.shouldEncodeElementDefault(desc, 11) && obj.rank == 0) {
                encode = false;
            } else {
                encode = true;
            }

            if (encode) {
                output.encodeIntElement(desc, 11, obj.rank);
            }

            // Closes the structure opened by beginStructure and must follow the last element.
            output.endStructure(desc);
        }

        static {
            // INSTANCE is set before the descriptor is built because the descriptor takes the
            // serializer as an argument; the serial name is "LineTranslate" with twelve elements.
            LineTranslateSerializer serializer = new LineTranslateSerializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("LineTranslate", serializer, 12);
            // The true flag marks each element optional, so input may omit any of them and the
            // seen mask fills in defaults instead of decoding failing.
            builder.addElement("id", true);
            builder.addElement("platform", true);
            builder.addElement("query", true);
            builder.addElement("from", true);
            builder.addElement("to", true);
            builder.addElement("translation", true);
            builder.addElement("explains", true);
            builder.addElement("ukPhonetic", true);
            builder.addElement("usPhonetic", true);
            builder.addElement("tSpeakUrl", true);
            builder.addElement("speakUrl", true);
            builder.addElement("rank", true);
            descriptor = builder;
        }
    }

    public static final class Companion {
        public final KSerializer<LineTranslate> serializer() {
            // Returns the shared singleton rather than a new serializer.
            return LineTranslateSerializer.INSTANCE;
        }

        public Companion() {
        }

        /**
         * Used by the static Companion field with a null marker, which this constructor ignores.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
