/*
 * Holds one looked-up word with its times, languages, source, remark, translations and context
 * lines, and converts it to and from kotlinx.serialization formats through the nested
 * WordClickSerializer. The descriptor fixes 18 element indices. deserialize records which indices
 * arrived as bits of an int mask and hands that mask to the mask constructor, which fills each
 * absent element with its default. serialize skips optional elements that still equal those same
 * defaults. Code-side construction goes through the shorter constructors, whose own inverted mask
 * picks defaults, while equals, hashCode and toString compare or print one fixed group of fields
 * and toRecord exports a slightly different group.
 */
package cn.dortaza.mpp.model;

import java.util.List;

import kotlinx.serialization.Serializable;
import unnamed.StringBuilderFactory;
import kotlin.collections.EmptyList;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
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
import kotlinx.serialization.internal.ArrayListSerializer;
import unnamed.Recordable;

@Serializable
public final class WordClick implements Recordable {
    /**
     * Singleton whose serializer() method hands out WordClickSerializer.INSTANCE.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public int ascii;
    public String docId;
    public String fromLang;
    /**
     * modifyTime and createTime travel under the serial names modify_time and create_time, and
     * toRecord reuses those keys.
     */
    public long modifyTime;
    /**
     * Required element 1 alongside id; setWord and the code-side constructors reject null for it.
     */
    public String word;
    public String id;
    public long createTime;
    public String source;
    public String sourceIcon;
    public String remark;
    /**
     * translate and userWordTranslate are nullable and go through WordTranslate's own serializer;
     * none of the code-side constructors set them.
     */
    public WordTranslate translate;
    public WordTranslate userWordTranslate;
    public String toLang;
    public String prettyTime;
    public String lineId;
    public String originalWord;
    public int level;
    /**
     * Defaults to the shared read-only EmptyList when absent on input or built in code, so adding
     * to it fails; replace the list through setLines instead.
     */
    public List<Line> lines;

    public static final class WordClickSerializer implements GeneratedSerializer {
        public static final WordClickSerializer INSTANCE = new WordClickSerializer();
        public static final SerialDescriptor descriptor;

        static {
            // The element order here defines the indices that deserialize switches on, the mask
            // bit of each element (bit i is 1 << i) and the order childSerializers must follow.
            // The second argument marks an element optional, so only id and word are required.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("WordClick", INSTANCE, 18);
            desc.addElement("id", false);
            desc.addElement("word", false);
            desc.addElement("create_time", true);
            desc.addElement("modify_time", true);
            desc.addElement("ascii", true);
            desc.addElement("fromLang", true);
            desc.addElement("toLang", true);
            desc.addElement("source", true);
            desc.addElement("source_icon", true);
            desc.addElement("remark", true);
            desc.addElement("docId", true);
            desc.addElement("translate", true);
            desc.addElement("userWordTranslate", true);
            desc.addElement("prettyTime", true);
            desc.addElement("line_id", true);
            desc.addElement("original_word", true);
            desc.addElement("level", true);
            desc.addElement("lines", true);
            descriptor = desc;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor sd = descriptor;
            CompositeDecoder dec = decoder.beginStructure(sd);
            String id;
            String word;
            long createTime;
            long modifyTime;
            int ascii;
            Object fromLang;
            Object toLang;
            Object source;
            Object sourceIcon;
            Object remark;
            Object docId;
            Object translate;
            Object userWordTranslate;
            Object prettyTime;
            Object lineId;
            String originalWord;
            int level;
            Object lines;
            int mask;
            // When the format promises every element in descriptor order, each one is read by
            // index with no lookup. The previous value passed to the nullable reads is null
            // because nothing has been read yet.
            if (dec.decodeSequentially()) {
                id = dec.decodeStringElement(sd, 0);
                word = dec.decodeStringElement(sd, 1);
                createTime = dec.decodeLongElement(sd, 2);
                modifyTime = dec.decodeLongElement(sd, 3);
                ascii = dec.decodeIntElement(sd, 4);
                StringSerializer strings = StringSerializer.INSTANCE;
                fromLang = dec.decodeNullableSerializableElement(sd, 5, strings, null);
                toLang = dec.decodeNullableSerializableElement(sd, 6, strings, null);
                source = dec.decodeNullableSerializableElement(sd, 7, strings, null);
                sourceIcon = dec.decodeNullableSerializableElement(sd, 8, strings, null);
                remark = dec.decodeNullableSerializableElement(sd, 9, strings, null);
                docId = dec.decodeNullableSerializableElement(sd, 10, strings, null);
                WordTranslate.WordTranslateSerializer translateSerializer = WordTranslate.WordTranslateSerializer.INSTANCE;
                translate = dec.decodeNullableSerializableElement(sd, 11, translateSerializer, null);
                userWordTranslate = dec.decodeNullableSerializableElement(sd, 12, translateSerializer, null);
                prettyTime = dec.decodeNullableSerializableElement(sd, 13, strings, null);
                lineId = dec.decodeNullableSerializableElement(sd, 14, strings, null);
                // originalWord and level are read as plain string and int, not through the
                // nullable path, matching indices 15 and 16 in childSerializers.
                originalWord = dec.decodeStringElement(sd, 15);
                level = dec.decodeIntElement(sd, 16);
                // lines is decoded as a non-nullable ArrayList of Line, built with a fresh
                // ArrayListSerializer on each call.
                lines = dec.decodeSerializableElement(sd, 17, new ArrayListSerializer<>(Line.LineSerializer.INSTANCE), null);
                // every one of the 18 elements is present
                mask = 262143;
            } else {
                // These placeholders are not the final defaults. The mask constructor ignores any
                // argument whose bit is unset, so an absent source ends up as "" and absent lines
                // as EmptyList, not null.
                createTime = 0L;
                modifyTime = 0L;
                ascii = 0;
                level = 0;
                id = null;
                word = null;
                fromLang = null;
                toLang = null;
                source = null;
                sourceIcon = null;
                remark = null;
                docId = null;
                translate = null;
                userWordTranslate = null;
                prettyTime = null;
                lineId = null;
                originalWord = null;
                lines = null;
                mask = 0;
                boolean reading = true;
                while (reading) {
                    // The format returns indices in any order. -1 is CompositeDecoder.DECODE_DONE
                    // and ends the loop.
                    int index = dec.decodeElementIndex(sd);
                    switch (index) {
                        case -1:
                            reading = false;
                            continue;
                        case 0:
                            // Each case reads one element and sets bit 1 << index. Input with only
                            // id, word and level gives mask 1 | 2 | 0x10000 = 0x10003, and
                            // everything else is defaulted later. A repeated key overwrites the
                            // earlier value and sets the same bit again.
                            id = dec.decodeStringElement(sd, 0);
                            mask |= 1;
                            continue;
                        case 1:
                            word = dec.decodeStringElement(sd, 1);
                            mask |= 2;
                            continue;
                        case 2:
                            createTime = dec.decodeLongElement(sd, 2);
                            mask |= 4;
                            continue;
                        case 3:
                            modifyTime = dec.decodeLongElement(sd, 3);
                            mask |= 8;
                            continue;
                        case 4:
                            ascii = dec.decodeIntElement(sd, 4);
                            mask |= 0x10;
                            continue;
                        case 5:
                            fromLang = dec.decodeNullableSerializableElement(sd, 5, StringSerializer.INSTANCE, fromLang);
                            mask |= 0x20;
                            continue;
                        case 6:
                            toLang = dec.decodeNullableSerializableElement(sd, 6, StringSerializer.INSTANCE, toLang);
                            mask |= 0x40;
                            continue;
                        case 7:
                            source = dec.decodeNullableSerializableElement(sd, 7, StringSerializer.INSTANCE, source);
                            mask |= 0x80;
                            continue;
                        case 8:
                            sourceIcon = dec.decodeNullableSerializableElement(sd, 8, StringSerializer.INSTANCE, sourceIcon);
                            mask |= 0x100;
                            continue;
                        case 9:
                            remark = dec.decodeNullableSerializableElement(sd, 9, StringSerializer.INSTANCE, remark);
                            mask |= 0x200;
                            continue;
                        case 10:
                            docId = dec.decodeNullableSerializableElement(sd, 10, StringSerializer.INSTANCE, docId);
                            mask |= 0x400;
                            continue;
                        case 11:
                            translate = dec.decodeNullableSerializableElement(sd, 11, WordTranslate.WordTranslateSerializer.INSTANCE, translate);
                            mask |= 0x800;
                            continue;
                        case 12:
                            userWordTranslate = dec.decodeNullableSerializableElement(sd, 12, WordTranslate.WordTranslateSerializer.INSTANCE, userWordTranslate);
                            mask |= 0x1000;
                            continue;
                        case 13:
                            prettyTime = dec.decodeNullableSerializableElement(sd, 13, StringSerializer.INSTANCE, prettyTime);
                            mask |= 0x2000;
                            continue;
                        case 14:
                            lineId = dec.decodeNullableSerializableElement(sd, 14, StringSerializer.INSTANCE, lineId);
                            mask |= 0x4000;
                            continue;
                        case 15:
                            originalWord = dec.decodeStringElement(sd, 15);
                            mask |= 0x8000;
                            continue;
                        case 16:
                            level = dec.decodeIntElement(sd, 16);
                            mask |= 0x10000;
                            continue;
                        case 17:
                            lines = dec.decodeSerializableElement(sd, 17, new ArrayListSerializer<>(Line.LineSerializer.INSTANCE), lines);
                            mask |= 0x20000;
                            continue;
                        default:
                            // Any index outside 0..17 ends decoding with UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // endStructure has to follow the last element read so the decoder can finish the
            // enclosing structure before the object is built.
            dec.endStructure(sd);
            // The casts are needed because the nullable reads return Object. A missing id or word
            // is caught inside this constructor through the mask, not here.
            return new WordClick(mask, id, word, createTime, modifyTime, ascii, (String) fromLang, (String) toLang, (String) source, (String) sourceIcon, (String) remark, (String) docId, (WordTranslate) translate, (WordTranslate) userWordTranslate, (String) prettyTime, (String) lineId, originalWord, level, (List) lines);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            WordClick value = (WordClick) o;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor sd = descriptor;
            CompositeEncoder output = encoder.beginStructure(sd);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(sd, "serialDesc");
            // id and word are written unconditionally because they are the required elements.
            output.encodeStringElement(sd, 0, value.id);
            output.encodeStringElement(sd, 1, value.word);
            // optional elements are written only when forced or when they differ from their defaults
            if (output.shouldEncodeElementDefault(sd, 2) || value.createTime != 0L) {
                output.encodeLongElement(sd, 2, value.createTime);
            }
            if (output.shouldEncodeElementDefault(sd, 3) || value.modifyTime != 0L) {
                output.encodeLongElement(sd, 3, value.modifyTime);
            }
            if (output.shouldEncodeElementDefault(sd, 4) || value.ascii != 0) {
                output.encodeIntElement(sd, 4, value.ascii);
            }
            if (output.shouldEncodeElementDefault(sd, 5) || value.fromLang != null) {
                output.encodeNullableSerializableElement(sd, 5, StringSerializer.INSTANCE, value.fromLang);
            }
            if (output.shouldEncodeElementDefault(sd, 6) || value.toLang != null) {
                output.encodeNullableSerializableElement(sd, 6, StringSerializer.INSTANCE, value.toLang);
            }
            // The comparison value for each element must match the default the mask constructor
            // assigns. source defaults to "", so a null source differs from "" and is written out
            // as an explicit null, and it decodes back to null rather than "".
            if (output.shouldEncodeElementDefault(sd, 7) || !Intrinsics.areEqual(value.source, "")) {
                output.encodeNullableSerializableElement(sd, 7, StringSerializer.INSTANCE, value.source);
            }
            if (output.shouldEncodeElementDefault(sd, 8) || !Intrinsics.areEqual(value.sourceIcon, "")) {
                output.encodeNullableSerializableElement(sd, 8, StringSerializer.INSTANCE, value.sourceIcon);
            }
            if (output.shouldEncodeElementDefault(sd, 9) || !Intrinsics.areEqual(value.remark, "")) {
                output.encodeNullableSerializableElement(sd, 9, StringSerializer.INSTANCE, value.remark);
            }
            if (output.shouldEncodeElementDefault(sd, 10) || !Intrinsics.areEqual(value.docId, "")) {
                output.encodeNullableSerializableElement(sd, 10, StringSerializer.INSTANCE, value.docId);
            }
            if (output.shouldEncodeElementDefault(sd, 11) || value.translate != null) {
                output.encodeNullableSerializableElement(sd, 11, WordTranslate.WordTranslateSerializer.INSTANCE, value.translate);
            }
            if (output.shouldEncodeElementDefault(sd, 12) || value.userWordTranslate != null) {
                output.encodeNullableSerializableElement(sd, 12, WordTranslate.WordTranslateSerializer.INSTANCE, value.userWordTranslate);
            }
            if (output.shouldEncodeElementDefault(sd, 13) || value.prettyTime != null) {
                output.encodeNullableSerializableElement(sd, 13, StringSerializer.INSTANCE, value.prettyTime);
            }
            if (output.shouldEncodeElementDefault(sd, 14) || value.lineId != null) {
                output.encodeNullableSerializableElement(sd, 14, StringSerializer.INSTANCE, value.lineId);
            }
            // originalWord is written as a plain string, matching how deserialize reads index 15.
            if (output.shouldEncodeElementDefault(sd, 15) || !Intrinsics.areEqual(value.originalWord, "")) {
                output.encodeStringElement(sd, 15, value.originalWord);
            }
            if (output.shouldEncodeElementDefault(sd, 16) || value.level != 0) {
                output.encodeIntElement(sd, 16, value.level);
            }
            // Any empty list, not just EmptyList itself, counts as equal here under List equality,
            // so it is omitted and decodes back as EmptyList.
            if (output.shouldEncodeElementDefault(sd, 17) || !Intrinsics.areEqual(value.lines, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(sd, 17, new ArrayListSerializer<>(Line.LineSerializer.INSTANCE), value.lines);
            }
            output.endStructure(sd);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer strings = StringSerializer.INSTANCE;
            // One serializer per element, in descriptor index order. Indices 5 to 14 are wrapped
            // as nullable, while 15 (originalWord) and 16 (level) are not, mirroring how
            // deserialize reads them.
            return new KSerializer[]{strings, strings, LongSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(strings), BuiltinSerializersKt.getNullable(strings), BuiltinSerializersKt.getNullable(strings), BuiltinSerializersKt.getNullable(strings), BuiltinSerializersKt.getNullable(strings), BuiltinSerializersKt.getNullable(strings), BuiltinSerializersKt.getNullable(WordTranslate.WordTranslateSerializer.INSTANCE), BuiltinSerializersKt.getNullable(WordTranslate.WordTranslateSerializer.INSTANCE), BuiltinSerializersKt.getNullable(strings), BuiltinSerializersKt.getNullable(strings), strings, IntSerializer.INSTANCE, new ArrayListSerializer<>(Line.LineSerializer.INSTANCE)};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // WordClick has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final KSerializer<WordClick> serializer() {
            return WordClickSerializer.INSTANCE;
        }
    }

    /**
     * Used by deserialize: bit 1 << i set means element i arrived and its argument is kept; unset
     * means the field gets its serial default.
     */
    public WordClick(int mask, String id, String word, long createTime, long modifyTime, int ascii, String fromLang, String toLang, String source, String sourceIcon, String remark, String docId, WordTranslate translate, WordTranslate userWordTranslate, String prettyTime, String lineId, String originalWord, int level, List<Line> lines) {
        // id and word are required
        if (3 != (mask & 3)) {
            // Both id and word bits must be present. With mask 0x10001 (word missing), mask & 3 is
            // 1, and the helper raises a missing-field error built from the mask, the required
            // bits and the descriptor.
            PluginExceptionsKt.throwMissingFieldException(mask, 3, WordClickSerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.word = word;
        if ((mask & 4) == 0) {
            this.createTime = 0L;
        } else {
            this.createTime = createTime;
        }
        if ((mask & 8) == 0) {
            this.modifyTime = 0L;
        } else {
            this.modifyTime = modifyTime;
        }
        if ((mask & 16) == 0) {
            this.ascii = 0;
        } else {
            this.ascii = ascii;
        }
        if ((mask & 32) == 0) {
            this.fromLang = null;
        } else {
            this.fromLang = fromLang;
        }
        if ((mask & 64) == 0) {
            this.toLang = null;
        } else {
            this.toLang = toLang;
        }
        if ((mask & 128) == 0) {
            this.source = "";
        } else {
            this.source = source;
        }
        if ((mask & 256) == 0) {
            this.sourceIcon = "";
        } else {
            this.sourceIcon = sourceIcon;
        }
        if ((mask & 512) == 0) {
            this.remark = "";
        } else {
            this.remark = remark;
        }
        if ((mask & 1024) == 0) {
            this.docId = "";
        } else {
            this.docId = docId;
        }
        if ((mask & 2048) == 0) {
            this.translate = null;
        } else {
            this.translate = translate;
        }
        if ((mask & 4096) == 0) {
            this.userWordTranslate = null;
        } else {
            this.userWordTranslate = userWordTranslate;
        }
        if ((mask & 8192) == 0) {
            this.prettyTime = null;
        } else {
            this.prettyTime = prettyTime;
        }
        if ((mask & 16384) == 0) {
            this.lineId = null;
        } else {
            this.lineId = lineId;
        }
        if ((mask & 32768) == 0) {
            this.originalWord = "";
        } else {
            this.originalWord = originalWord;
        }
        if ((mask & 65536) == 0) {
            this.level = 0;
        } else {
            this.level = level;
        }
        // Absent lines fall back to the shared EmptyList instead of a new list.
        this.lines = (mask & 131072) == 0 ? EmptyList.INSTANCE : lines;
    }

    /**
     * Here a set bit has the opposite meaning: it selects the default instead of the argument.
     * translate, userWordTranslate, prettyTime, lineId and level are never assigned, so they keep
     * Java's null and 0.
     */
    // Kotlin callers' form without docId (it takes its default).
    public WordClick(String id, String word, long createTime, long modifyTime, int ascii, String fromLang, String toLang, String source, String sourceIcon, String remark) {
        // Mask 1024 sets only the docId bit, so the null passed for docId is replaced by "" while
        // every other argument is kept as given.
        this(id, word, createTime, modifyTime, ascii, fromLang, toLang, source, sourceIcon, remark, null, 1024);
    }

    /**
     * Each optional argument is resolved first and only then are id and word null-checked, since
     * neither has a mask bit and both must always be supplied.
     */
    public WordClick(String id, String word, long createTime, long modifyTime, int ascii, String fromLang, String toLang, String source, String sourceIcon, String remark, String docId, int mask) {
        long created;
        long modified;
        int asciiCode;
        String from;
        String to;
        String src;
        String icon;
        String note;
        String doc;
        if ((mask & 4) != 0) {
            created = 0L;
        } else {
            created = createTime;
        }
        if ((mask & 8) != 0) {
            modified = 0L;
        } else {
            modified = modifyTime;
        }
        if ((mask & 16) != 0) {
            asciiCode = 0;
        } else {
            asciiCode = ascii;
        }
        if ((mask & 32) != 0) {
            from = null;
        } else {
            from = fromLang;
        }
        if ((mask & 64) != 0) {
            to = null;
        } else {
            to = toLang;
        }
        if ((mask & 128) != 0) {
            src = "";
        } else {
            src = source;
        }
        if ((mask & 256) != 0) {
            icon = "";
        } else {
            icon = sourceIcon;
        }
        if ((mask & 512) != 0) {
            note = "";
        } else {
            note = remark;
        }
        if ((mask & 1024) != 0) {
            doc = "";
        } else {
            doc = docId;
        }
        // A null id or word is rejected here, after the defaults have been resolved.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(word, "word");
        this.id = id;
        this.word = word;
        this.createTime = created;
        this.modifyTime = modified;
        this.ascii = asciiCode;
        this.fromLang = from;
        this.toLang = to;
        this.source = src;
        this.sourceIcon = icon;
        this.remark = note;
        this.docId = doc;
        // originalWord and lines have no parameters here, so they always start as "" and
        // EmptyList.
        this.originalWord = "";
        this.lines = EmptyList.INSTANCE;
    }

    /** A new lookup of word: source, sourceIcon, remark and docId take their defaults. */
    public WordClick(String id, String word, long createTime, long modifyTime, int ascii, String fromLang, String toLang) {
        this(id, word, createTime, modifyTime, ascii, fromLang, toLang, null, null, null, null, 1920);
    }

    public WordClick() {
        // Mask 1920 is 128 | 256 | 512 | 1024, so source, sourceIcon, remark and docId become "".
        // fromLang and toLang keep the nulls passed in, and id and word are "" so the null checks
        // pass.
        this("", "", 0L, 0L, 0, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 1920);
    }

    /**
     * Rejects null so lines is never null when set this way; the public field itself can still be
     * assigned directly.
     */
    public final void setLines(List<Line> lines) {
        Intrinsics.checkNotNullParameter(lines, "<set-?>");
        this.lines = lines;
    }

    public final void setWord(String word) {
        Intrinsics.checkNotNullParameter(word, "<set-?>");
        this.word = word;
    }

    @Override
    public RecordBuilder toRecord() {
        RecordBuilder dump = new RecordBuilder();
        dump.setName("WordClick");
        dump.put("id", this.id);
        dump.put("word", this.word);
        dump.put("create_time", this.createTime);
        dump.put("modify_time", this.modifyTime);
        dump.put("ascii", this.ascii);
        dump.put("fromLang", this.fromLang);
        dump.put("level", this.level);
        dump.put("toLang", this.toLang);
        dump.put("source", this.source);
        dump.put("source_icon", this.sourceIcon);
        dump.put("remark", this.remark);
        return dump;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WordClick)) {
            return false;
        }
        WordClick wordClick = (WordClick) obj;
        if (!Intrinsics.areEqual((Object) this.id, (Object) wordClick.id) || !Intrinsics.areEqual((Object) this.word, (Object) wordClick.word) || this.createTime != wordClick.createTime || this.modifyTime != wordClick.modifyTime || this.ascii != wordClick.ascii || !Intrinsics.areEqual((Object) this.fromLang, (Object) wordClick.fromLang) || !Intrinsics.areEqual((Object) this.toLang, (Object) wordClick.toLang) || !Intrinsics.areEqual((Object) this.source, (Object) wordClick.source) || !Intrinsics.areEqual((Object) this.sourceIcon, (Object) wordClick.sourceIcon) || !Intrinsics.areEqual((Object) this.remark, (Object) wordClick.remark) || !Intrinsics.areEqual((Object) this.docId, (Object) wordClick.docId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode() * 31;
        result = StringBuilderFactory.hashString(this.word, result, 31);
        result = (Long.hashCode(this.createTime) + result) * 31;
        result = (Long.hashCode(this.modifyTime) + result) * 31;
        result = StringBuilderFactory.hashInt(this.ascii, result, 31);
        result = (result + (this.fromLang == null ? 0 : this.fromLang.hashCode())) * 31;
        result = (result + (this.toLang == null ? 0 : this.toLang.hashCode())) * 31;
        result = (result + (this.source == null ? 0 : this.source.hashCode())) * 31;
        result = (result + (this.sourceIcon == null ? 0 : this.sourceIcon.hashCode())) * 31;
        result = (result + (this.remark == null ? 0 : this.remark.hashCode())) * 31;
        return result + (this.docId != null ? this.docId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringBuilderFactory.appendLast(StringBuilderFactory.newBuilder("WordClick(id=").append(this.id).append(", word=").append(this.word).append(", createTime=").append(this.createTime).append(", modifyTime=").append(this.modifyTime).append(", ascii=").append(this.ascii).append(", fromLang=").append(this.fromLang).append(", toLang=").append(this.toLang).append(", source=").append(this.source).append(", sourceIcon=").append(this.sourceIcon).append(", remark=").append(this.remark).append(", docId="), this.docId, ')');
    }
}
