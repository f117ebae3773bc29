/*
 * Holds one document record: identifiers, title, image, an int type, the owning user, two nullable
 * Timestamps, source and video URLs, note text and a list of Line entries, along with its
 * kotlinx.serialization support. ProgramDocumentSerializer decodes the thirteen elements into
 * locals, tracks in a bitmask which ones arrived, and hands both to the synthetic constructor,
 * which substitutes defaults for every absent element. The serial element order differs from the
 * field declaration order: createTime is element 6, between userId and local, and the constructor
 * parameters follow the element order. equals and hashCode depend on documentId alone, so two
 * records with the same id are interchangeable as set members or map keys.
 */
package cn.dortaza.mpp.model;

import java.util.List;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.collections.EmptyList;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.Timestamp;
import unnamed.TimestampSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class ProgramDocument {
    public static final ProgramDocument.Companion Companion = new ProgramDocument.Companion((DefaultConstructorMarker) null);
    public String documentId;
    public String image;
    public String title;
    /**
     * Nullable, and read and written through TimestampSerializer. While null it is left out of the
     * output unless the format requests defaults.
     */
    public Timestamp modifyTime;
    public int type;
    public String userId;
    public String local;
    public String fromUrl;
    /**
     * Defaults to Kotlin's shared EmptyList singleton, which the serializer's default check
     * compares against.
     */
    public List<Line> lines;
    public String noteContent;
    public String lineText;
    public String videoUrl;
    /**
     * Declared last but serialized as element 6. The no-argument constructor does not assign it,
     * so there it starts as null.
     */
    public Timestamp createTime;

    /**
     * These defaults match the ones the synthetic constructor applies for absent elements.
     */
    public ProgramDocument() {
        this.documentId = "";
        this.image = "";
        this.title = "";
        this.modifyTime = null;
        this.type = 0;
        this.userId = "";
        this.local = "";
        this.fromUrl = "";
        // EmptyList.INSTANCE is Kotlin's read-only empty list, so adding lines means assigning a
        // new list to this field.
        this.lines = EmptyList.INSTANCE;
        this.noteContent = "";
        this.lineText = "";
        this.videoUrl = "";
    }

    // Used by the serializer; each bit of seen marks a field that was decoded.
    public ProgramDocument(int seen, String documentId, String image, String title, Timestamp modifyTime, int type, String userId, Timestamp createTime, String local, String fromUrl, List lines, String noteContent, String line_text, String video_url) {
        // No element is required (the mask is 0), so a document may be decoded from any subset of
        // its keys, including none.
        if ((seen & 0) != 0) {
            ProgramDocument.ProgramDocumentSerializer serializer = ProgramDocument.ProgramDocumentSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(seen, 0, ProgramDocument.ProgramDocumentSerializer.descriptor);
            throw null;
        } else {
            // Bit n of seen marks element n as present. Example: input with only id and lines sets
            // seen = 1 | 512 = 513. Every other string then becomes "", type becomes 0 and both
            // timestamps stay null.
            if ((seen & 1) == 0) {
                this.documentId = "";
            } else {
                this.documentId = documentId;
            }

            if ((seen & 2) == 0) {
                this.image = "";
            } else {
                this.image = image;
            }

            if ((seen & 4) == 0) {
                this.title = "";
            } else {
                this.title = title;
            }

            if ((seen & 8) == 0) {
                this.modifyTime = null;
            } else {
                this.modifyTime = modifyTime;
            }

            if ((seen & 16) == 0) {
                this.type = 0;
            } else {
                this.type = type;
            }

            if ((seen & 32) == 0) {
                this.userId = "";
            } else {
                this.userId = userId;
            }

            // Bit 64 belongs to createTime because it is element 6 in the descriptor, not because
            // of where the field is declared.
            if ((seen & 64) == 0) {
                this.createTime = null;
            } else {
                this.createTime = createTime;
            }

            if ((seen & 128) == 0) {
                this.local = "";
            } else {
                this.local = local;
            }

            if ((seen & 256) == 0) {
                this.fromUrl = "";
            } else {
                this.fromUrl = fromUrl;
            }

            // When lines is absent it falls back to the same EmptyList singleton that the
            // no-argument constructor uses.
            this.lines = (seen & 512) == 0 ? EmptyList.INSTANCE : lines;

            if ((seen & 1024) == 0) {
                this.noteContent = "";
            } else {
                this.noteContent = noteContent;
            }

            // line_text and video_url carry elements 11 and 12, which travel under the keys
            // linetext and video_url.
            if ((seen & 2048) == 0) {
                this.lineText = "";
            } else {
                this.lineText = line_text;
            }

            if ((seen & 4096) == 0) {
                this.videoUrl = "";
            } else {
                this.videoUrl = video_url;
            }

        }
    }

    @Override
    public boolean equals(Object other) {
        // Only documentId is compared. Records that differ in every other field are equal if their
        // ids match, and two null ids are equal to each other.
        return other instanceof ProgramDocument ? Intrinsics.areEqual(this.documentId, ((ProgramDocument) other).documentId) : false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the hash comes from documentId alone, and a null id hashes to 0.
        return this.documentId == null ? 0 : this.documentId.hashCode();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public final KSerializer<ProgramDocument> serializer() {
            return ProgramDocument.ProgramDocumentSerializer.INSTANCE;
        }
    }

    /**
     * Holds no per-call state; everything it shares lives in the static INSTANCE and descriptor.
     */
    public static final class ProgramDocumentSerializer implements GeneratedSerializer {
        public static final ProgramDocument.ProgramDocumentSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        @Override
        public Object deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String image = null;
            Object modifyTime;
            Object createTime;
            Object lines;
            String local;
            String userId;
            String noteContent;
            int type;
            String lineText;
            String fromUrl;
            String videoUrl;
            String title;
            String documentId;
            int seen;
            // Sequential formats supply all thirteen elements in order, so seen is set to 8191,
            // which is 2^13 - 1 with thirteen set bits.
            if (input.decodeSequentially()) {
                documentId = input.decodeStringElement(descriptor, 0);
                image = input.decodeStringElement(descriptor, 1);
                title = input.decodeStringElement(descriptor, 2);
                TimestampSerializer timestampSerializer = TimestampSerializer.INSTANCE;
                // Both timestamps go through the nullable wrapper, so an explicit null in the
                // input leaves the field null.
                modifyTime = input.decodeNullableSerializableElement(descriptor, 3, timestampSerializer, null);
                type = input.decodeIntElement(descriptor, 4);
                userId = input.decodeStringElement(descriptor, 5);
                createTime = input.decodeNullableSerializableElement(descriptor, 6, timestampSerializer, null);
                local = input.decodeStringElement(descriptor, 7);
                fromUrl = input.decodeStringElement(descriptor, 8);
                lines = input.decodeSerializableElement(descriptor, 9, new ArrayListSerializer<>(Line.LineSerializer.INSTANCE), null);
                noteContent = input.decodeStringElement(descriptor, 10);
                lineText = input.decodeStringElement(descriptor, 11);
                videoUrl = input.decodeStringElement(descriptor, 12);
                seen = 8191;
            } else {
                createTime = null;
                local = null;
                videoUrl = null;
                userId = null;
                noteContent = null;
                lineText = null;
                documentId = null;
                fromUrl = null;
                title = null;
                seen = 0;
                type = 0;
                boolean reading = true;
                modifyTime = null;
                lines = null;
                // Keyed formats deliver elements in any order, and the loop runs until
                // decodeElementIndex returns -1.
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            documentId = input.decodeStringElement(descriptor, 0);
                            seen |= 1;
                            break;
                        case 1:
                            image = input.decodeStringElement(descriptor, 1);
                            seen |= 2;
                            break;
                        case 2:
                            title = input.decodeStringElement(descriptor, 2);
                            seen |= 4;
                            break;
                        case 3:
                            modifyTime = input.decodeNullableSerializableElement(descriptor, 3, TimestampSerializer.INSTANCE, modifyTime);
                            seen |= 8;
                            break;
                        case 4:
                            type = input.decodeIntElement(descriptor, 4);
                            seen |= 16;
                            break;
                        case 5:
                            userId = input.decodeStringElement(descriptor, 5);
                            seen |= 32;
                            break;
                        case 6:
                            createTime = input.decodeNullableSerializableElement(descriptor, 6, TimestampSerializer.INSTANCE, createTime);
                            seen |= 64;
                            break;
                        case 7:
                            local = input.decodeStringElement(descriptor, 7);
                            seen |= 128;
                            break;
                        case 8:
                            fromUrl = input.decodeStringElement(descriptor, 8);
                            seen |= 256;
                            break;
                        case 9:
                            // Passing the earlier lines value as previousValue lets the list
                            // serializer see what was already read if the key repeats.
                            lines = input.decodeSerializableElement(descriptor, 9, new ArrayListSerializer<>(Line.LineSerializer.INSTANCE), lines);
                            seen |= 512;
                            break;
                        case 10:
                            noteContent = input.decodeStringElement(descriptor, 10);
                            seen |= 1024;
                            break;
                        case 11:
                            lineText = input.decodeStringElement(descriptor, 11);
                            seen |= 2048;
                            break;
                        case 12:
                            videoUrl = input.decodeStringElement(descriptor, 12);
                            seen |= 4096;
                            break;
                        default:
                            // Any index beyond 12 aborts decoding with UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // Closes the structure before the instance is built, so the decoder has consumed the
            // whole object.
            input.endStructure(descriptor);
            // Arguments follow descriptor order, so createTime is passed between userId and local.
            return new ProgramDocument(seen, documentId, image, title, (Timestamp) modifyTime, type, userId, (Timestamp) createTime, local, fromUrl, (List) lines, noteContent, lineText, videoUrl);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            ProgramDocument value = (ProgramDocument) o;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Each element is written when the format requests defaults or the value differs from
            // its default. Otherwise default-valued fields are left out; for example, a document
            // with only documentId set encodes just the id key.
            if (output.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(value.documentId, "")) {
                output.encodeStringElement(descriptor, 0, value.documentId);
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(value.image, "")) {
                output.encodeStringElement(descriptor, 1, value.image);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(value.title, "")) {
                output.encodeStringElement(descriptor, 2, value.title);
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.modifyTime != null) {
                output.encodeNullableSerializableElement(descriptor, 3, TimestampSerializer.INSTANCE, value.modifyTime);
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.type != 0) {
                output.encodeIntElement(descriptor, 4, value.type);
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || !Intrinsics.areEqual(value.userId, "")) {
                output.encodeStringElement(descriptor, 5, value.userId);
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || value.createTime != null) {
                output.encodeNullableSerializableElement(descriptor, 6, TimestampSerializer.INSTANCE, value.createTime);
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || !Intrinsics.areEqual(value.local, "")) {
                output.encodeStringElement(descriptor, 7, value.local);
            }
            if (output.shouldEncodeElementDefault(descriptor, 8) || !Intrinsics.areEqual(value.fromUrl, "")) {
                output.encodeStringElement(descriptor, 8, value.fromUrl);
            }
            // List equality against EmptyList means any empty list, whatever its class, is treated
            // as the default and omitted.
            if (output.shouldEncodeElementDefault(descriptor, 9) || !Intrinsics.areEqual(value.lines, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(descriptor, 9, new ArrayListSerializer<>(Line.LineSerializer.INSTANCE), value.lines);
            }
            if (output.shouldEncodeElementDefault(descriptor, 10) || !Intrinsics.areEqual(value.noteContent, "")) {
                output.encodeStringElement(descriptor, 10, value.noteContent);
            }
            if (output.shouldEncodeElementDefault(descriptor, 11) || !Intrinsics.areEqual(value.lineText, "")) {
                output.encodeStringElement(descriptor, 11, value.lineText);
            }
            if (output.shouldEncodeElementDefault(descriptor, 12) || !Intrinsics.areEqual(value.videoUrl, "")) {
                output.encodeStringElement(descriptor, 12, value.videoUrl);
            }
            output.endStructure(descriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            TimestampSerializer timestampSerializer = TimestampSerializer.INSTANCE;
            // Entries line up with element indices 0 to 12, with the two nullable Timestamp
            // serializers at positions 3 and 6.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(timestampSerializer), IntSerializer.INSTANCE, stringSerializer, BuiltinSerializersKt.getNullable(timestampSerializer), stringSerializer, stringSerializer, new ArrayListSerializer<>(Line.LineSerializer.INSTANCE), stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            ProgramDocument.ProgramDocumentSerializer serializer = new ProgramDocument.ProgramDocumentSerializer();
            INSTANCE = serializer;
            // The serial name here is the fully qualified class name, and the true flags mark all
            // thirteen elements optional.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.ProgramDocument", (GeneratedSerializer) serializer, 13);
            // Some wire keys differ from the field names: id for documentId, userID for userId,
            // linetext for lineText and video_url for videoUrl.
            generatedDescriptor.addElement("id", true);
            generatedDescriptor.addElement("image", true);
            generatedDescriptor.addElement("title", true);
            generatedDescriptor.addElement("modifyTime", true);
            generatedDescriptor.addElement("type", true);
            generatedDescriptor.addElement("userID", true);
            generatedDescriptor.addElement("createTime", true);
            generatedDescriptor.addElement("local", true);
            generatedDescriptor.addElement("fromUrl", true);
            generatedDescriptor.addElement("lines", true);
            generatedDescriptor.addElement("noteContent", true);
            generatedDescriptor.addElement("linetext", true);
            generatedDescriptor.addElement("video_url", true);
            descriptor = (SerialDescriptor) generatedDescriptor;
        }
    }
}
