/*
 * Models one item made of eleven strings and two int counters that a Subject holds in its list,
 * paired with a kotlinx.serialization serializer. SubjectClassSerializer.deserialize collects
 * elements in any order into locals and a 13-bit presence mask. The constructor requires six of
 * them: id, title, image, type, subjectId and programId. It fills each of the other seven with an
 * empty string or 0 when absent. serialize always writes the required six and writes an optional
 * element only when it differs from that default or the format requests defaults, so decoding
 * restores the value either way.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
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

@Serializable
public final class SubjectClass {
    public static final Companion Companion = new Companion(null);
    public final String id;
    /**
     * title, translation, url, content and pageDetail are not final, yet they feed equals and
     * hashCode. Changing one while the object sits in a hash-based collection leaves it under the
     * old hash.
     */
    public String title;
    public String translation;
    public final String image;
    public final String type;
    public String url;
    public final String publishTime;
    public String content;
    public String pageDetail;
    /**
     * Two counters that default to 0 when absent and are written only when non-zero, unless
     * defaults are requested.
     */
    public int known;
    public int unknown;
    public final String subjectId;
    public final String programId;

    /**
     * Bits of seen1 follow the descriptor indices: 0 id, 1 title, 2 translation, 3 image, 4 type,
     * 5 url, 6 publishTime, 7 content, 8 pageDetail, 9 known, 10 unknown, 11 subjectId, 12
     * programId.
     */
    public SubjectClass(
            int seen1,
            String id,
            String title,
            String translation,
            String image,
            String type,
            String url,
            String publishTime,
            String content,
            String pageDetail,
            int known,
            int unknown,
            String subjectId,
            String programId
    ) {
        // 8191 minus the seven optional bits (4 + 32 + 64 + 128 + 256 + 512 + 1024 = 2020) leaves
        // 6171, which is bits 0, 1, 3, 4, 11 and 12. Example: input with everything except image
        // gives 8183, and 8183 & 6171 = 6163, which falls short by 8, so the exception reports
        // image.
        if (((1 << 13) - 1 - (1 << 2) - (1 << 5) - (1 << 6) - (1 << 7) - (1 << 8) - (1 << 9) - (1 << 10))
                != (seen1 & ((1 << 13) - 1 - (1 << 2) - (1 << 5) - (1 << 6) - (1 << 7) - (1 << 8) - (1 << 9) - (1 << 10)))) {
            PluginExceptionsKt.throwMissingFieldException(seen1, (1 << 13) - 1 - (1 << 2) - (1 << 5) - (1 << 6) - (1 << 7) - (1 << 8) - (1 << 9) - (1 << 10), SubjectClassSerializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws; this statement only ends the branch, so
            // the final fields stay unassigned on failure.
            throw null;
        }

        this.id = id;
        this.title = title;

        // Absent optional strings become "" rather than null, so every String field holds a string
        // after a successful decode.
        if ((seen1 & (1 << 2)) == 0) this.translation = "";
        else this.translation = translation;

        this.image = image;
        this.type = type;

        if ((seen1 & (1 << 5)) == 0) this.url = "";
        else this.url = url;

        // publishTime is final yet assigned in two branches; Java accepts this because exactly one
        // branch runs.
        if ((seen1 & (1 << 6)) == 0) this.publishTime = "";
        else this.publishTime = publishTime;

        if ((seen1 & (1 << 7)) == 0) this.content = "";
        else this.content = content;

        if ((seen1 & (1 << 8)) == 0) this.pageDetail = "";
        else this.pageDetail = pageDetail;

        // Counters read from input keep their value, while absent ones are set to 0, the same
        // value serialize treats as the default.
        if ((seen1 & (1 << 9)) == 0) this.known = 0;
        else this.known = known;

        if ((seen1 & (1 << 10)) == 0) this.unknown = 0;
        else this.unknown = unknown;

        this.subjectId = subjectId;
        this.programId = programId;

    }

    /**
     * Checks every field in declaration order: the strings through Intrinsics.areEqual and the two
     * counters with ==.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubjectClass)) return false;

        SubjectClass that = (SubjectClass) o;

        if (!Intrinsics.areEqual(id, that.id)) return false;
        if (!Intrinsics.areEqual(title, that.title)) return false;
        if (!Intrinsics.areEqual(translation, that.translation)) return false;
        if (!Intrinsics.areEqual(image, that.image)) return false;
        if (!Intrinsics.areEqual(type, that.type)) return false;
        if (!Intrinsics.areEqual(url, that.url)) return false;
        if (!Intrinsics.areEqual(publishTime, that.publishTime)) return false;
        if (!Intrinsics.areEqual(content, that.content)) return false;
        if (!Intrinsics.areEqual(pageDetail, that.pageDetail)) return false;
        if (known != that.known) return false;
        if (unknown != that.unknown) return false;
        if (!Intrinsics.areEqual(subjectId, that.subjectId)) return false;
        if (!Intrinsics.areEqual(programId, that.programId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on each string directly and adds the counters as raw ints. It depends on
        // the strings being non-null, which the constructor's defaults provide for decoded
        // objects.
        int result = id.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + translation.hashCode();
        result = 31 * result + image.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + url.hashCode();
        result = 31 * result + publishTime.hashCode();
        result = 31 * result + content.hashCode();
        result = 31 * result + pageDetail.hashCode();
        result = 31 * result + known;
        result = 31 * result + unknown;
        result = 31 * result + subjectId.hashCode();
        result = 31 * result + programId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "SubjectClass(" +
                "id=" + id +
                ", title=" + title +
                ", translation=" + translation +
                ", image=" + image +
                ", type=" + type +
                ", url=" + url +
                ", publishTime=" + publishTime +
                ", content=" + content +
                ", pageDetail=" + pageDetail +
                ", known=" + known +
                ", unknown=" + unknown +
                ", subjectId=" + subjectId +
                ", programId=" + programId + ')';
    }

    /**
     * INSTANCE is created in the static block above the descriptor's block, because the descriptor
     * constructor receives INSTANCE and the blocks run in textual order.
     */
    public static final class SubjectClassSerializer implements GeneratedSerializer {
        public static final SubjectClassSerializer INSTANCE;

        static {
            INSTANCE = new SubjectClassSerializer();
        }

        public SubjectClassSerializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public static final SerialDescriptor descriptor;

        static {
            // The element order here fixes the indices shared by childSerializers, deserialize,
            // serialize and the constructor's mask; inserting an element shifts them all.
            final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(SubjectClass.class.getName(), INSTANCE, 13);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("title", false);
            serialDescriptor.addElement("translation", true);
            serialDescriptor.addElement("image", false);
            serialDescriptor.addElement("type", false);
            serialDescriptor.addElement("url", true);
            serialDescriptor.addElement("publishTime", true);
            serialDescriptor.addElement("content", true);
            serialDescriptor.addElement("pageDetail", true);
            serialDescriptor.addElement("known", true);
            serialDescriptor.addElement("unknown", true);
            serialDescriptor.addElement("subjectId", false);
            serialDescriptor.addElement("programId", false);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Index-ordered element serializers: strings at 0 to 8, ints at 9 and 10, and strings
            // at 11 and 12. None is wrapped as nullable.
            return new KSerializer[]{
                    StringSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
            };
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            final SerialDescriptor descriptor = SubjectClassSerializer.descriptor;
            String id = null, title = null, translation = null, image = null, type = null, url = null, publishTime = null, content = null, pageDetail = null;
            // The counters start at 0, matching their default; the constructor still sets 0
            // explicitly when their bit is clear.
            int known = 0, unknown = 0;
            String subjectId = null, programId = null;
            int seen = 0;
            // Decoding
            final CompositeDecoder reader = decoder.beginStructure(descriptor);
            if (reader.decodeSequentially()) {
                // Sequential mode reads all thirteen elements in order and sets 8191 = (1 << 13) -
                // 1, every bit.
                seen = (1 << 13) - 1;
                id = reader.decodeStringElement(descriptor, 0);
                title = reader.decodeStringElement(descriptor, 1);
                translation = reader.decodeStringElement(descriptor, 2);
                image = reader.decodeStringElement(descriptor, 3);
                type = reader.decodeStringElement(descriptor, 4);
                url = reader.decodeStringElement(descriptor, 5);
                publishTime = reader.decodeStringElement(descriptor, 6);
                content = reader.decodeStringElement(descriptor, 7);
                pageDetail = reader.decodeStringElement(descriptor, 8);
                known = reader.decodeIntElement(descriptor, 9);
                unknown = reader.decodeIntElement(descriptor, 10);
                subjectId = reader.decodeStringElement(descriptor, 11);
                programId = reader.decodeStringElement(descriptor, 12);
            } else {
                boolean run = true;
                while (run) {
                    // The next element index present in the input, or -1
                    // (CompositeDecoder.DECODE_DONE) once the structure ends.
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
                                    translation = reader.decodeStringElement(descriptor, 2);
                                    break;
                                case 3:
                                    seen |= 1 << 3;
                                    image = reader.decodeStringElement(descriptor, 3);
                                    break;
                                case 4:
                                    seen |= 1 << 4;
                                    type = reader.decodeStringElement(descriptor, 4);
                                    break;
                                case 5:
                                    seen |= 1 << 5;
                                    url = reader.decodeStringElement(descriptor, 5);
                                    break;
                                case 6:
                                    seen |= 1 << 6;
                                    publishTime = reader.decodeStringElement(descriptor, 6);
                                    break;
                                case 7:
                                    seen |= 1 << 7;
                                    content = reader.decodeStringElement(descriptor, 7);
                                    break;
                                case 8:
                                    seen |= 1 << 8;
                                    pageDetail = reader.decodeStringElement(descriptor, 8);
                                    break;
                                case 9:
                                    seen |= 1 << 9;
                                    known = reader.decodeIntElement(descriptor, 9);
                                    break;
                                case 10:
                                    seen |= 1 << 10;
                                    unknown = reader.decodeIntElement(descriptor, 10);
                                    break;
                                case 11:
                                    seen |= 1 << 11;
                                    subjectId = reader.decodeStringElement(descriptor, 11);
                                    break;
                                case 12:
                                    seen |= 1 << 12;
                                    programId = reader.decodeStringElement(descriptor, 12);
                                    break;
                                default:
                                    // Indices beyond 12 match no field, so decoding fails instead
                                    // of skipping them.
                                    throw new UnknownFieldException(info);
                            }
                    }
                }
            }
            reader.endStructure(descriptor);
            // Example: input with only the six required elements gives seen = 6171; the check
            // passes, the five optional strings become "" and both counters become 0.
            return new SubjectClass(seen, id, title, translation, image, type, url, publishTime, content, pageDetail, known, unknown, subjectId, programId);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // The cast precedes the null checks, so a value of another type fails with
            // ClassCastException.
            SubjectClass obj = (SubjectClass) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(obj, "value");
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeStringElement(descriptor, 0, obj.id);
            output.encodeStringElement(descriptor, 1, obj.title);
            // Optional elements are only written when they differ from the default or the format asks for defaults
            if (output.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(obj.translation, "")) {
                output.encodeStringElement(descriptor, 2, obj.translation);
            }
            // image and type are required, so they are written every time, with no default check.
            output.encodeStringElement(descriptor, 3, obj.image);
            output.encodeStringElement(descriptor, 4, obj.type);
            if (output.shouldEncodeElementDefault(descriptor, 5) || !Intrinsics.areEqual(obj.url, "")) {
                output.encodeStringElement(descriptor, 5, obj.url);
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || !Intrinsics.areEqual(obj.publishTime, "")) {
                output.encodeStringElement(descriptor, 6, obj.publishTime);
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || !Intrinsics.areEqual(obj.content, "")) {
                output.encodeStringElement(descriptor, 7, obj.content);
            }
            if (output.shouldEncodeElementDefault(descriptor, 8) || !Intrinsics.areEqual(obj.pageDetail, "")) {
                output.encodeStringElement(descriptor, 8, obj.pageDetail);
            }
            // Zero counters are left out by default, and on decode their clear bits turn them back
            // into 0, so the value survives the round trip.
            if (output.shouldEncodeElementDefault(descriptor, 9) || obj.known != 0) {
                output.encodeIntElement(descriptor, 9, obj.known);
            }
            if (output.shouldEncodeElementDefault(descriptor, 10) || obj.unknown != 0) {
                output.encodeIntElement(descriptor, 10, obj.unknown);
            }
            // subjectId and programId are required and written last, after the optional elements,
            // keeping output in index order.
            output.encodeStringElement(descriptor, 11, obj.subjectId);
            output.encodeStringElement(descriptor, 12, obj.programId);
            output.endStructure(descriptor);
        }
    }

    /**
     * Holds serializer(). The marker-taking constructor only delegates, and the static Companion
     * field calls it.
     */
    public static final class Companion {
        public final KSerializer<SubjectClass> serializer() {
            return SubjectClass.SubjectClassSerializer.INSTANCE;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
