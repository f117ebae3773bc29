/*
 * Holds a video's numeric id and title, and converts it to and from any kotlinx.serialization
 * format through the nested VideoSerializer, which Video.Companion.serializer() returns. serialize
 * writes the id as element 0 and the title as element 1 of a structure named "Video". deserialize
 * reads the two elements in either order and records each one it sees in a two-bit mask. It then
 * passes that mask to the three-argument constructor, which rejects the result unless both bits
 * are set. equals, hashCode and toString all work from the same two fields.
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
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import unnamed.StringBuilderFactory;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class Video {

    /**
     * Built once at class load with the marker constructor; its serializer() hands out the one
     * shared serializer instance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Written and read under the key "id" (element 0), not under the field's own name, so input
     * must use "id".
     */
    public long videoId;
    /**
     * Element 1; it must be present in input, because a missing title leaves bit 2 clear and the
     * constructor then throws.
     */
    public String title;

    // Used by the serializer; both fields are required, so both mask bits must be set.
    public Video(int mask, long videoId, String title) {
        // Bit 1 marks the id and bit 2 the title, so only a mask with both bits (3) passes; for
        // example a mask of 1 (id only) gives 1 & 3 = 1, which differs from 3 and fails.
        if (3 != (mask & 3)) {
            VideoSerializer videoSerializer = VideoSerializer.INSTANCE;
            // throwMissingFieldException compares the seen mask with the required mask 3 against
            // the descriptor to name the missing elements, and it always throws
            // MissingFieldException, so the throw on the next line is never reached.
            PluginExceptionsKt.throwMissingFieldException(mask, 3, VideoSerializer.descriptor);
            throw null;
        }
        this.videoId = videoId;
        this.title = title;
    }

    /**
     * Single shared serializer; its descriptor lists the two required elements in index order, and
     * the indices used by serialize, deserialize and childSerializers must keep that same order.
     */
    public static final class VideoSerializer implements GeneratedSerializer {
        public static final VideoSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            VideoSerializer videoSerializer = new VideoSerializer();
            INSTANCE = videoSerializer;
            // The third argument is the element count and must match the two addElement calls
            // below.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("Video", videoSerializer, 2);
            // false marks the element as required (no default value), which is why the constructor
            // demands its mask bit.
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("title", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One serializer per element, in descriptor order: a long for id and a string for
            // title, neither of them nullable.
            return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            Video video = (Video) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(video, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            // Both elements are written unconditionally, since neither has a default to skip;
            // endStructure must follow the last element to close the structure.
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(video, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            output.encodeLongElement(serialDescriptor, 0, video.videoId);
            output.encodeStringElement(serialDescriptor, 1, video.title);
            output.endStructure(serialDescriptor);
        }

        @Override
        public Object deserialize(Decoder decoder) {
            long videoId;
            String title;
            int mask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder reader = decoder.beginStructure(serialDescriptor);
            // A format that returns true promises every element in index order, so both are read
            // directly and the mask is set to 3 without checking.
            if (reader.decodeSequentially()) {
                videoId = reader.decodeLongElement(serialDescriptor, 0);
                title = reader.decodeStringElement(serialDescriptor, 1);
                mask = 3;
            } else {
                String readTitle = null;
                // Start values for elements that never appear; a missing id leaves 0 here, but the
                // constructor rejects the mask anyway.
                videoId = 0;
                int readMask = 0;
                boolean reading = true;
                while (reading) {
                    // Returns the next element's index, or -1 when the structure ends; a repeated
                    // key just overwrites the earlier value and sets the same bit again.
                    int index = reader.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        videoId = reader.decodeLongElement(serialDescriptor, 0);
                        readMask |= 1;
                    } else {
                        // Any index other than -1, 0 or 1 is refused with UnknownFieldException
                        // rather than skipped.
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        readTitle = reader.decodeStringElement(serialDescriptor, 1);
                        readMask |= 2;
                    }
                }
                title = readTitle;
                mask = readMask;
            }
            reader.endStructure(serialDescriptor);
            // The mask travels with the values so that the constructor, not this loop, decides
            // whether a required element is missing.
            return new Video(mask, videoId, title);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public final KSerializer<Video> serializer() {
            return VideoSerializer.INSTANCE;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Video)) {
            return false;
        }
        Video video = (Video) obj;
        if (this.videoId != video.videoId) {
            return false;
        }
        // The ids already match at this point; Intrinsics.areEqual treats two null titles as equal
        // and otherwise calls String.equals.
        return Intrinsics.areEqual(this.title, video.title);
    }

    @Override
    public int hashCode() {
        // Combines both fields: with videoId 1 and title "a", Long.hashCode(1) is 1, times 31 is
        // 31, plus "a".hashCode() of 97 gives 128. The title is dereferenced here, so it must be
        // set.
        return this.title.hashCode() + (Long.hashCode(this.videoId) * 31);
    }

    @Override
    public String toString() {
        // Starts the text with "Video(id=", appends the id and ", title=", then passes the title
        // and a closing ')' to StringBuilderFactory.appendAndBuild to finish it.
        StringBuilder builder = StringBuilderFactory.newBuilder("Video(id=");
        builder.append(this.videoId);
        builder.append(", title=");
        return StringBuilderFactory.appendAndBuild(builder, this.title, ')');
    }
}
