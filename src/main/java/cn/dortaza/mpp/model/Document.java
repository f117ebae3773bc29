/*
 * Models a document that moves between three forms: kotlinx.serialization data through the nested
 * DocumentSerializer, a table row built by toRecord, and an in-memory object whose language comes
 * from its lines. Decoding reads up to thirteen optional elements and records which ones arrived
 * in a bit mask. It then passes that mask to the mask-taking constructor, which fills absent
 * fields with "", 0 or an empty list. Encoding writes an element only when it differs from that
 * same default, or when the encoder asks for defaults, so omitted and default values decode back
 * to the same field values. The progress, scale and displayWidth fields live only in memory.
 */
package cn.dortaza.mpp.model;

import java.util.List;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.collections.EmptyList;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.Lambda;
import unnamed.LangSupplier;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlinx.serialization.internal.ArrayListSerializer;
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
public final class Document implements Recordable {
    /**
     * Singleton serializer. Its descriptor fixes the index of each of the thirteen elements, and
     * four places depend on that index-to-field mapping: deserialize, serialize, childSerializers
     * and the bit tests in the Document mask constructor. Adding or reordering an element means
     * changing all four together.
     */
    public static final class DocumentSerializer implements GeneratedSerializer {
        public static final DocumentSerializer INSTANCE = new DocumentSerializer();
        public static final SerialDescriptor descriptor;

        static {
            // Every element is registered with isOptional set to true. A decoded input may
            // therefore leave any of them out, which is why deserialize tracks presence in a mask
            // instead of requiring all thirteen.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("Document", INSTANCE, 13);
            pluginGeneratedSerialDescriptor.addElement("id", true);
            pluginGeneratedSerialDescriptor.addElement("image", true);
            pluginGeneratedSerialDescriptor.addElement("title", true);
            pluginGeneratedSerialDescriptor.addElement("create_time", true);
            pluginGeneratedSerialDescriptor.addElement("modify_time", true);
            pluginGeneratedSerialDescriptor.addElement("type", true);
            pluginGeneratedSerialDescriptor.addElement("user_id", true);
            pluginGeneratedSerialDescriptor.addElement("local", true);
            pluginGeneratedSerialDescriptor.addElement("from_url", true);
            pluginGeneratedSerialDescriptor.addElement("lines", true);
            pluginGeneratedSerialDescriptor.addElement("note_content", true);
            pluginGeneratedSerialDescriptor.addElement("linetext", true);
            pluginGeneratedSerialDescriptor.addElement("video_url", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        /**
         * Document has no type parameters, so there are no type-argument serializers to supply.
         */
        @Override // unnamed.GeneratedSerializer
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * The format chooses between two decoding modes. Sequential decoding reads all thirteen
         * elements in a fixed order. Indexed decoding loops over whichever elements the input
         * actually carries, in any order. Both paths finish through the mask constructor, so
         * defaults for absent elements are applied in one place.
         */
        @Override
        public Object deserialize(Decoder decoder) {
            String id;
            String image;
            String title;
            long createTime;
            long modifyTime;
            int type;
            String userId;
            String local;
            String fromUrl;
            Object lines;
            String noteContent;
            String lineText;
            String videoUrl;
            int mask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder reader = decoder.beginStructure(serialDescriptor);
            // In sequential mode every element is present, so mask becomes 8191, which is 2^13 − 1
            // with all thirteen presence bits set.
            if (reader.decodeSequentially()) {
                id = reader.decodeStringElement(serialDescriptor, 0);
                image = reader.decodeStringElement(serialDescriptor, 1);
                title = reader.decodeStringElement(serialDescriptor, 2);
                createTime = reader.decodeLongElement(serialDescriptor, 3);
                modifyTime = reader.decodeLongElement(serialDescriptor, 4);
                type = reader.decodeIntElement(serialDescriptor, 5);
                userId = reader.decodeStringElement(serialDescriptor, 6);
                local = reader.decodeStringElement(serialDescriptor, 7);
                fromUrl = reader.decodeStringElement(serialDescriptor, 8);
                lines = reader.decodeSerializableElement(serialDescriptor, 9, new ArrayListSerializer(Line.LineSerializer.INSTANCE), null);
                noteContent = reader.decodeStringElement(serialDescriptor, 10);
                lineText = reader.decodeStringElement(serialDescriptor, 11);
                videoUrl = reader.decodeStringElement(serialDescriptor, 12);
                mask = 8191;
            } else {
                // These null and zero values are only placeholders. For any element whose bit
                // stays clear in mask, the constructor discards the placeholder and uses the
                // default instead.
                id = null;
                image = null;
                title = null;
                userId = null;
                local = null;
                fromUrl = null;
                noteContent = null;
                lineText = null;
                videoUrl = null;
                lines = null;
                createTime = 0L;
                modifyTime = 0L;
                type = 0;
                mask = 0;
                boolean reading = true;
                while (reading) {
                    // decodeElementIndex returns the index of the next element present in the
                    // input, or -1 (CompositeDecoder.DECODE_DONE) when the structure ends. Any
                    // index outside 0..12 reaches the default branch and throws
                    // UnknownFieldException.
                    int index = reader.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            id = reader.decodeStringElement(serialDescriptor, 0);
                            // Each case ORs in bit 1 << index. For example, index 5 (type) sets 32
                            // and index 12 (videoUrl) sets 4096, matching the bit tests in the
                            // constructor.
                            mask |= 1;
                            break;
                        case 1:
                            image = reader.decodeStringElement(serialDescriptor, 1);
                            mask |= 2;
                            break;
                        case 2:
                            title = reader.decodeStringElement(serialDescriptor, 2);
                            mask |= 4;
                            break;
                        case 3:
                            createTime = reader.decodeLongElement(serialDescriptor, 3);
                            mask |= 8;
                            break;
                        case 4:
                            modifyTime = reader.decodeLongElement(serialDescriptor, 4);
                            mask |= 16;
                            break;
                        case 5:
                            type = reader.decodeIntElement(serialDescriptor, 5);
                            mask |= 32;
                            break;
                        case 6:
                            userId = reader.decodeStringElement(serialDescriptor, 6);
                            mask |= 64;
                            break;
                        case 7:
                            local = reader.decodeStringElement(serialDescriptor, 7);
                            mask |= 128;
                            break;
                        case 8:
                            fromUrl = reader.decodeStringElement(serialDescriptor, 8);
                            mask |= 256;
                            break;
                        case 9:
                            // The list decoded from any earlier lines element is passed as
                            // previousValue to the list serializer. The sequential branch passes
                            // null instead, because there the element is read exactly once.
                            lines = reader.decodeSerializableElement(serialDescriptor, 9, new ArrayListSerializer(Line.LineSerializer.INSTANCE), lines);
                            mask |= 512;
                            break;
                        case 10:
                            noteContent = reader.decodeStringElement(serialDescriptor, 10);
                            mask |= 1024;
                            break;
                        case 11:
                            lineText = reader.decodeStringElement(serialDescriptor, 11);
                            mask |= 2048;
                            break;
                        case 12:
                            videoUrl = reader.decodeStringElement(serialDescriptor, 12);
                            mask |= 4096;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // endStructure must come after all element reads. The Document is built only
            // afterwards, with the untyped lines value cast to List.
            reader.endStructure(serialDescriptor);
            return new Document(mask, id, image, title, createTime, modifyTime, type, userId, local, fromUrl, (List) lines, noteContent, lineText, videoUrl);
        }

        /**
         * Returns the element serializers in descriptor index order: strings at 0–2, 6–8 and
         * 10–12, longs at 3 and 4, an int at 5, and a list of Line at 9.
         */
        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer<?> stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, LongSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer, new ArrayListSerializer(Line.LineSerializer.INSTANCE), stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Each element is written only when shouldEncodeElementDefault returns true or the value
         * differs from the constructor default: "" for strings, 0 for the times and type, and
         * EmptyList for lines. For example, under a format that drops defaults, a Document with
         * only id and title set writes just elements 0 and 2.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            Document document = (Document) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(document, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(document, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(document.id, "")) {
                output.encodeStringElement(serialDescriptor, 0, document.id);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(document.image, "")) {
                output.encodeStringElement(serialDescriptor, 1, document.image);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(document.title, "")) {
                output.encodeStringElement(serialDescriptor, 2, document.title);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || document.createTime != 0) {
                output.encodeLongElement(serialDescriptor, 3, document.createTime);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || document.modifyTime != 0) {
                output.encodeLongElement(serialDescriptor, 4, document.modifyTime);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 5) || document.type != 0) {
                output.encodeIntElement(serialDescriptor, 5, document.type);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 6) || !Intrinsics.areEqual(document.userId, "")) {
                output.encodeStringElement(serialDescriptor, 6, document.userId);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 7) || !Intrinsics.areEqual(document.local, "")) {
                output.encodeStringElement(serialDescriptor, 7, document.local);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 8) || !Intrinsics.areEqual(document.fromUrl, "")) {
                output.encodeStringElement(serialDescriptor, 8, document.fromUrl);
            }
            // Lines are compared with EmptyList.INSTANCE using List equality, so any empty list
            // counts as the default and is left out. A non-empty list is written through the same
            // ArrayListSerializer of Line that reading uses.
            if (output.shouldEncodeElementDefault(serialDescriptor, 9) || !Intrinsics.areEqual(document.lines, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(serialDescriptor, 9, new ArrayListSerializer(Line.LineSerializer.INSTANCE), document.lines);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 10) || !Intrinsics.areEqual(document.noteContent, "")) {
                output.encodeStringElement(serialDescriptor, 10, document.noteContent);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 11) || !Intrinsics.areEqual(document.lineText, "")) {
                output.encodeStringElement(serialDescriptor, 11, document.lineText);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 12) || !Intrinsics.areEqual(document.videoUrl, "")) {
                output.encodeStringElement(serialDescriptor, 12, document.videoUrl);
            }
            output.endStructure(serialDescriptor);
        }
    }

    /**
     * Gives callers the serializer singleton. The static Companion field below is created through
     * the DefaultConstructorMarker overload.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public final KSerializer<Document> serializer() {
            return DocumentSerializer.INSTANCE;
        }
    }

    public static final Companion Companion = new Companion(null);

    public String fromUrl;
    public String id;
    public String image;
    public List<Line> lines;
    public String title;

    /**
     * Lazy keeps the first value its supplier returns. After the first getLang call, later changes
     * to lines do not alter the language.
     */
    public final Lazy langLazy;
    public long createTime;
    public long modifyTime;
    public int type;
    public String userId;
    public String local;
    /**
     * progress and scale start at 0. Neither toRecord nor the serializer reads them.
     */
    public float progress;
    public String noteContent;
    public String lineText;
    public String videoUrl;
    public float scale;
    /** Width the document image is shown at, in px (memory only, like scale). */
    public float displayWidth;

    /**
     * Mask 127 sets bits 1 through 64, so all seven arguments are replaced: the strings become ""
     * and the times and type become 0. That is why passing null for the string arguments never
     * reaches the null checks.
     */
    public Document() {
        this(null, null, null, 0L, 0L, 0, null, 127);
    }

    // Bits of i mark the fields present in the decoded input; missing ones get their defaults
    public Document(int i, String id, String image, String text, long createTime, long mTime, int mType, String userId, String local, String fromUrl, List lines, String noteContent, String lineText, String videoUrl) {
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, DocumentSerializer.descriptor);
            throw null;
        }

        // Example: decoding {"id":"a","type":2} gives mask 1 | 32 = 33. id becomes "a", type
        // becomes 2, and every other field takes its default ("", 0 or EmptyList).
        String s = "";
        this.id = (i & 1) == 0 ? s : id;
        this.image = (i & 2) == 0 ? s : image;
        this.title = (i & 4) == 0 ? s : text;
        long s2 = 0;
        this.createTime = (i & 8) == 0 ? s2 : createTime;
        this.modifyTime = (i & 16) == 0 ? s2 : mTime;

        int ty = 0;
        this.type = (i & 32) == 0 ? ty : mType;

        this.userId = (i & 64) == 0 ? s : userId;
        this.local = (i & 128) == 0 ? s : local;
        this.fromUrl = (i & 256) == 0 ? s : fromUrl;

        List list = EmptyList.INSTANCE;
        this.lines = (i & 512) == 0 ? list : lines;

        progress = 0.0F;
        scale = (float) 0.0;
        this.noteContent = (i & 1024) == 0 ? s : noteContent;
        this.lineText = (i & 2048) == 0 ? s : lineText;
        this.videoUrl = (i & 4096) == 0 ? s : videoUrl;
        // Decoded documents get a language lazy as well, so getLang can be called on them. It is
        // not computed until first use.
        this.langLazy = LazyKt.lazy(new LangSupplier(this));
    }

    /**
     * Rejects null for the four string arguments. The remaining serialized strings are set to ""
     * and lines to an empty list, the same defaults the decoder applies. progress, scale and
     * displayWidth keep Java's default of 0.
     */
    public Document(String id, String image, String title, long createTime, long modifyTime, int type, String userId) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(userId, "userID");
        this.local = "";
        this.fromUrl = "";
        this.lines = EmptyList.INSTANCE;
        this.noteContent = "";
        this.lineText = "";
        this.videoUrl = "";

        // Language taken lazily from the lines, "auto" when none is found
        final class LangLambda extends Lambda implements Function0 {
            LangLambda() {
                super(0);
            }

            @Override
            public Object invoke() {
                String lang;
                Line line = CollectionsKt.firstOrNull(Document.this.lines);
                return (line == null || (lang = line.lang) == null) ? "auto" : lang;
            }
        }
        // The lambda reads this.lines when getLang is first called, not at construction. A
        // setLines call made before that first call therefore decides the language. For example,
        // if the first line's lang is "en" the result is "en", while an empty list or a null lang
        // gives "auto".
        this.langLazy = LazyKt.lazy(new LangLambda());

        this.id = id;
        this.image = image;
        this.title = title;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.type = type;
        this.userId = userId;
    }

    /**
     * Writes the fields to table "Document" under the same snake_case keys the serializer uses.
     * lines, progress, scale and displayWidth are not written, and getLang is not consulted.
     */
    @Override
    public RecordBuilder toRecord() {
        RecordBuilder recordBuilder = new RecordBuilder();
        recordBuilder.setTable("Document");
        recordBuilder.put("id", this.id);
        recordBuilder.put("image", this.image);
        recordBuilder.put("title", this.title);
        recordBuilder.put("create_time", this.createTime);
        recordBuilder.put("modify_time", this.modifyTime);
        recordBuilder.put("type", this.type);
        recordBuilder.put("user_id", this.userId);
        recordBuilder.put("local", this.local);
        recordBuilder.put("from_url", this.fromUrl);
        recordBuilder.put("video_url", this.videoUrl);
        recordBuilder.put("note_content", this.noteContent);
        recordBuilder.put("linetext", this.lineText);
        return recordBuilder;
    }

    /**
     * The first call runs the lazy's supplier; later calls return the cached string.
     */
    public final String getLang() {
        return (String) this.langLazy.getValue();
    }

    /**
     * The setters reject null, which keeps these fields non-null for serialize and toString.
     */
    public final void setFromUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.fromUrl = str;
    }

    public final void setImage(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.image = str;
    }

    public final void setLines(List<Line> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.lines = list;
    }

    /**
     * Two documents are equal when their ids match, whatever their other fields hold. A decoded
     * copy with the same id is therefore equal to the object it came from, and hash-based
     * collections keep only one of them.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Document)) {
            return false;
        }
        return Intrinsics.areEqual(this.id, ((Document) obj).id);
    }

    /**
     * Uses id alone, matching equals. The remaining fields do not take part.
     */
    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    /**
     * Prints only the fields from id through userId. local, fromUrl, lines, the text fields and
     * the memory-only fields are left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = StringBuilderFactory.newBuilder("Document(id=");
        sb.append(this.id);
        sb.append(", image=");
        sb.append(this.image);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", createTime=");
        sb.append(this.createTime);
        sb.append(", modifyTime=");
        sb.append(this.modifyTime);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", userID=");
        return StringBuilderFactory.finish(sb, this.userId, ')');
    }

    // A set bit in mask replaces the matching argument by its default
    public Document(String id, String image, String title, long createTime, long modifyTime, int type, String userId, int mask) {
        // Example: mask 5 (bits 1 and 4) passes "" for id and title but keeps the given image,
        // times, type and userId. The call then goes through the null-checking constructor, so a
        // null in any unmasked string argument still throws.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : image, (mask & 4) != 0 ? "" : title, (mask & 8) != 0 ? 0L : createTime, (mask & 16) != 0 ? 0L : modifyTime, (mask & 32) != 0 ? 0 : type, (mask & 64) != 0 ? "" : userId);
    }
}
