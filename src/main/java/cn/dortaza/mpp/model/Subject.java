/*
 * Models a subject with required id, title, desc and programId, optional image and lang, and a
 * list of SubjectClass items, paired with a kotlinx.serialization serializer.
 * SubjectSerializer.deserialize reads elements in any order, sets one bit per element seen and
 * passes the mask to the constructor. The constructor rejects input missing a required element and
 * fills absent optional ones with null or a new empty list. serialize always writes the four
 * required strings, and writes an optional element only when it differs from its default or the
 * format asks for defaults. Each nested item goes through SubjectClassSerializer, so that class's
 * rules apply inside this format.
 */
package cn.dortaza.mpp.model;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.ArrayListSerializer;

@Serializable
public final class Subject {
    public static final Companion Companion = new Companion(null);
    public final String id;
    public final String title;
    /**
     * image and lang are mutable and nullable, and null is their value when the input omits them.
     */
    public String image;
    public final String desc;
    public final String programId;
    public String lang;
    /**
     * The reference is final but the list's contents can still change. Because element 6 is
     * decoded as nullable, an explicit null in the input leaves this field null.
     */
    public final List<SubjectClass> subjectClassList;

    /**
     * Bits of seen1 follow the descriptor indices: 0 id, 1 title, 2 image, 3 desc, 4 programId, 5
     * lang, 6 subjectClassList.
     */
    public Subject(
            int seen1,
            String id,
            String title,
            String image,
            String desc,
            String programId,
            String lang,
            List<SubjectClass> subjectClassList
    ) {
        // (1 << 4) + (1 << 3) + 3 is 27, which covers bits 0, 1, 3 and 4. Example: input lacking
        // desc gives 1 + 2 + 16 = 19, and 19 & 27 = 19, not 27, so the exception reports desc.
        if (((1 << 4) + (1 << 3) + 3) != (seen1 & ((1 << 4) + (1 << 3) + 3))) {
            PluginExceptionsKt.throwMissingFieldException(seen1, (1 << 4) + (1 << 3) + 3, SubjectSerializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws; this statement only ends the branch, so no
            // final field is assigned after a failed check.
            throw null;
        }
        this.id = id;
        this.title = title;

        // Absent image becomes null. An explicit null in the input also sets the bit, and null is
        // stored as read.
        if ((seen1 & (1 << 2)) == 0) {
            this.image = null;
        } else this.image = image;

        this.desc = desc;
        this.programId = programId;

        if ((seen1 & (1 << 5)) == 0) this.lang = null;
        else this.lang = lang;

        // Each object decoded without a list gets its own fresh ArrayList, so instances never
        // share one mutable default.
        if ((seen1 & (1 << 6)) == 0) this.subjectClassList = new ArrayList<>();
        else this.subjectClassList = subjectClassList;
    }

    /**
     * Compares all seven fields with the null-tolerant Intrinsics.areEqual; the list is compared
     * element by element through List.equals, which relies on SubjectClass.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Subject)) return false;

        Subject subject = (Subject) o;

        if (!Intrinsics.areEqual(id, subject.id)) return false;
        if (!Intrinsics.areEqual(title, subject.title)) return false;
        if (!Intrinsics.areEqual(image, subject.image)) return false;
        if (!Intrinsics.areEqual(desc, subject.desc)) return false;
        if (!Intrinsics.areEqual(programId, subject.programId)) return false;
        if (!Intrinsics.areEqual(lang, subject.lang)) return false;
        if (!Intrinsics.areEqual(subjectClassList, subject.subjectClassList)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The four required strings are hashed directly, since the constructor's mask check
        // ensures they were decoded. The nullable fields add 0 when null, mirroring equals.
        int result = id.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + desc.hashCode();
        result = 31 * result + programId.hashCode();
        result = 31 * result + (lang != null ? lang.hashCode() : 0);
        result = 31 * result + (subjectClassList != null ? subjectClassList.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Subject(id=" + id + ", title=" + title + ", image=" + image + ", desc=" + desc + ", programId=" + programId + ", lang=" + lang + ", subjectClassList=" + subjectClassList + ')';
    }

    public static final class SubjectSerializer implements GeneratedSerializer {
        public static final SubjectSerializer INSTANCE;

        static {
            INSTANCE = new SubjectSerializer();
        }

        public SubjectSerializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public static final SerialDescriptor descriptor;

        static {
            // The serial name is the class's Java name. Of the seven elements, image, lang and
            // subjectClassList are flagged optional, matching the optional bits in the
            // constructor.
            final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(Subject.class.getName(), INSTANCE, 7);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("title", false);
            serialDescriptor.addElement("image", true);
            serialDescriptor.addElement("desc", false);
            serialDescriptor.addElement("programId", false);
            serialDescriptor.addElement("lang", true);
            serialDescriptor.addElement("subjectClassList", true);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Element serializers in index order. The three optional elements are wrapped as
            // nullable, so each can carry an explicit null.
            return new KSerializer[]{
                    StringSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    StringSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(SubjectClass.SubjectClassSerializer.INSTANCE)),
            };
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            final SerialDescriptor descriptor = SubjectSerializer.descriptor;
            String id = null, title = null, image = null, desc = null, programId = null, lang = null;
            List<SubjectClass> subjectClassList = null;
            int seen = 0;
            // Decoding
            final CompositeDecoder reader = decoder.beginStructure(descriptor);
            if (reader.decodeSequentially()) {
                // Sequential mode reads all seven elements in order and sets every bit, 127 = (1
                // << 7) - 1.
                seen = (1 << 7) - 1;
                id = reader.decodeStringElement(descriptor, 0);
                title = reader.decodeStringElement(descriptor, 1);
                // A nullable read may return null; because the bit is set, the constructor keeps
                // that null rather than applying a default.
                image = (String) reader.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, image);
                desc = reader.decodeStringElement(descriptor, 3);
                programId = reader.decodeStringElement(descriptor, 4);
                lang = (String) reader.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, lang);
                // Items are decoded by SubjectClassSerializer, so every item must itself contain
                // that class's required elements or decoding fails inside the list.
                subjectClassList = (List<SubjectClass>) reader.decodeNullableSerializableElement(descriptor, 6, new ArrayListSerializer<>(SubjectClass.SubjectClassSerializer.INSTANCE), subjectClassList);
            } else {
                boolean run = true;
                while (run) {
                    // The next element index present in the input, or -1
                    // (CompositeDecoder.DECODE_DONE) when the structure is exhausted.
                    int info = reader.decodeElementIndex(descriptor);
                    switch (info) {
                        case -1:
                            run = false;
                            break;
                        default:
                            switch (info) {
                                case 0:
                                    seen |= 1;
                                    id = reader.decodeStringElement(descriptor, 0);
                                    break;
                                case 1:
                                    seen |= 1 << 1;
                                    title = reader.decodeStringElement(descriptor, 1);
                                    break;
                                case 2:
                                    seen |= 1 << 2;
                                    image = (String) reader.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, image);
                                    break;
                                case 3:
                                    seen |= 1 << 3;
                                    desc = reader.decodeStringElement(descriptor, 3);
                                    break;
                                case 4:
                                    seen |= 1 << 4;
                                    programId = reader.decodeStringElement(descriptor, 4);
                                    break;
                                case 5:
                                    seen |= 1 << 5;
                                    lang = (String) reader.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, lang);
                                    break;
                                case 6:
                                    seen |= 1 << 6;
                                    subjectClassList = (List<SubjectClass>) reader.decodeNullableSerializableElement(descriptor, 6, new ArrayListSerializer<>(SubjectClass.SubjectClassSerializer.INSTANCE), subjectClassList);
                                    break;
                                default:
                                    // Indices beyond 6 match no field, so decoding fails rather
                                    // than skipping them.
                                    throw new UnknownFieldException(info);
                            }
                    }
                }
            }
            reader.endStructure(descriptor);
            // Elements that were not read leave their locals null. The constructor ignores those
            // for optional bits and throws for required ones; with only the four required strings,
            // seen is 27 and image, lang and the list take their defaults.
            return new Subject(seen, id, title, image, desc, programId, lang, subjectClassList);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // The cast precedes the null checks, so a value of the wrong type fails with
            // ClassCastException.
            Subject obj = (Subject) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(obj, "value");
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeStringElement(descriptor, 0, obj.id);
            output.encodeStringElement(descriptor, 1, obj.title);
            // Optional elements are only written when they differ from the default or the format asks for defaults
            if (output.shouldEncodeElementDefault(descriptor, 2) || obj.image != null) {
                // image and lang are written through the nullable wrapper, so when defaults are
                // requested a null is emitted explicitly.
                output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, obj.image);
            }
            output.encodeStringElement(descriptor, 3, obj.desc);
            output.encodeStringElement(descriptor, 4, obj.programId);
            if (output.shouldEncodeElementDefault(descriptor, 5) || obj.lang != null) {
                output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, obj.lang);
            }
            // Any empty list equals a fresh ArrayList and is skipped. A null list is not equal to
            // it, so it is written as an explicit null, which deserialize reads back as null.
            if (output.shouldEncodeElementDefault(descriptor, 6) || !Intrinsics.areEqual(obj.subjectClassList, new ArrayList<>())) {
                output.encodeNullableSerializableElement(descriptor, 6, new ArrayListSerializer<>(SubjectClass.SubjectClassSerializer.INSTANCE), obj.subjectClassList);
            }
            output.endStructure(descriptor);
        }
    }

    /**
     * Holds serializer(). The marker-taking constructor simply delegates, and the static Companion
     * field uses it.
     */
    public static final class Companion {
        public final KSerializer<Subject> serializer() {
            return SubjectSerializer.INSTANCE;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
