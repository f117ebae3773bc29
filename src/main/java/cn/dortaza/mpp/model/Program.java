/*
 * Models a node in a tree of programs: string metadata, a sort key, child Program nodes and a list
 * of Subject entries, together with the kotlinx.serialization code that converts it to and from
 * any format. ProgramSerializer is a stateless singleton built in a static block, and
 * Companion.serializer() hands it out. Its descriptor lists nine elements under serial names, the
 * first named id rather than programId. deserialize reads elements into locals and records in a
 * bitmask which ones arrived, then passes that mask to the synthetic constructor, which fills each
 * absent field with the default the no-argument constructor uses. serialize mirrors this by
 * skipping fields that still equal those defaults unless the format asks for defaults.
 */
package cn.dortaza.mpp.model;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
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
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class Program {
    /**
     * Entry point that exposes the serializer; it is created eagerly when the class loads.
     */
    public static final Program.Companion Companion = new Program.Companion((DefaultConstructorMarker) null);
    public String programId;
    public String title;
    public String type;
    public String country;
    public String region;
    public String image;
    public int sorted;
    /**
     * Child nodes, encoded and decoded recursively with ProgramSerializer.INSTANCE, so programs
     * can nest inside programs to any depth the input has.
     */
    public List<Program> programs;
    /**
     * Entries handled by Subject.SubjectSerializer; an empty list is the default on both the
     * decode and encode sides.
     */
    public List<Subject> subjectList;

    // Used by the serializer; each bit of seen marks a field that was decoded.
    public Program(int seen, String programId, String title, String type, String country, String region, String image, int sorted, List programs, List subjectList) {
        // The required-field mask is 0, so no element is mandatory and any subset of the nine may
        // be missing from the input.
        if ((seen & 0) != 0) {
            Program.ProgramSerializer serializer = Program.ProgramSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(seen, 0, Program.ProgramSerializer.descriptor);
            throw null;
        } else {
            // Bit n of seen corresponds to descriptor element n, and a clear bit means the
            // argument is ignored in favour of the default. Example: input holding only id and
            // sorted gives seen = 1 | 64 = 65. In that case title, type and image become "",
            // country and region become null, and both lists become new empty ArrayLists.
            if ((seen & 1) == 0) {
                this.programId = "";
            } else {
                this.programId = programId;
            }

            if ((seen & 2) == 0) {
                this.title = "";
            } else {
                this.title = title;
            }

            if ((seen & 4) == 0) {
                this.type = "";
            } else {
                this.type = type;
            }

            // Unlike the other strings, country and region default to null, matching the nullable
            // serializers used for them.
            if ((seen & 8) == 0) {
                this.country = null;
            } else {
                this.country = country;
            }

            if ((seen & 16) == 0) {
                this.region = null;
            } else {
                this.region = region;
            }

            if ((seen & 32) == 0) {
                this.image = "";
            } else {
                this.image = image;
            }

            if ((seen & 64) == 0) {
                this.sorted = 0;
            } else {
                this.sorted = sorted;
            }

            // A fresh ArrayList for each instance, so two decoded programs never share one default
            // list.
            if ((seen & 128) == 0) {
                this.programs = new ArrayList();
            } else {
                this.programs = programs;
            }

            if ((seen & 256) == 0) {
                this.subjectList = new ArrayList();
            } else {
                this.subjectList = subjectList;
            }

        }
    }

    /**
     * Uses the same defaults as the synthetic constructor, while country and region stay at Java's
     * null and sorted at 0.
     */
    public Program() {
        this.programId = "";
        this.title = "";
        this.type = "";
        this.image = "";
        this.programs = new ArrayList();
        this.subjectList = new ArrayList();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public final KSerializer<Program> serializer() {
            return ProgramSerializer.INSTANCE;
        }
    }

    public static final class ProgramSerializer implements GeneratedSerializer {
        public static final Program.ProgramSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        @Override
        public Object deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Object programs = null;
            Object country;
            Object region;
            Object image;
            Object subjectList;
            String programId;
            int seen;
            int sorted;
            String title;
            String type;
            // Formats that promise every element in declaration order take this branch. All nine
            // elements are read by index without lookup, and seen is set to 511, which has nine
            // set bits.
            if (input.decodeSequentially()) {
                programId = input.decodeStringElement(descriptor, 0);
                title = input.decodeStringElement(descriptor, 1);
                type = input.decodeStringElement(descriptor, 2);
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                country = input.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null);
                region = input.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null);
                // image goes through the nullable string serializer, so an explicit null in the
                // input is stored as null instead of the "" default.
                image = input.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null);
                sorted = input.decodeIntElement(descriptor, 6);
                // Nested programs reuse INSTANCE, which the static block has assigned before any
                // decode can run.
                programs = input.decodeSerializableElement(descriptor, 7, new ArrayListSerializer<>(INSTANCE), null);
                subjectList = input.decodeSerializableElement(descriptor, 8, new ArrayListSerializer<>(Subject.SubjectSerializer.INSTANCE), null);
                seen = 511;
            } else {
                image = null;
                country = null;
                title = null;
                subjectList = null;
                programId = null;
                type = null;
                sorted = 0;
                boolean reading = true;
                seen = 0;
                region = null;
                // Otherwise elements may arrive in any order. The loop asks the decoder for the
                // next index until it returns -1, meaning the structure is finished.
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            programId = input.decodeStringElement(descriptor, 0);
                            seen |= 1;
                            break;
                        case 1:
                            title = input.decodeStringElement(descriptor, 1);
                            seen |= 2;
                            break;
                        case 2:
                            type = input.decodeStringElement(descriptor, 2);
                            seen |= 4;
                            break;
                        case 3:
                            // Each nullable or list case passes the value read so far as
                            // previousValue, which the library hands to the element serializer
                            // when the same key appears again.
                            country = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, country);
                            seen |= 8;
                            break;
                        case 4:
                            region = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, region);
                            seen |= 16;
                            break;
                        case 5:
                            image = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, image);
                            seen |= 32;
                            break;
                        case 6:
                            sorted = input.decodeIntElement(descriptor, 6);
                            seen |= 64;
                            break;
                        case 7:
                            programs = input.decodeSerializableElement(descriptor, 7, new ArrayListSerializer<>(INSTANCE), programs);
                            seen |= 128;
                            break;
                        case 8:
                            subjectList = input.decodeSerializableElement(descriptor, 8, new ArrayListSerializer<>(Subject.SubjectSerializer.INSTANCE), subjectList);
                            seen |= 256;
                            break;
                        default:
                            // An index outside 0 to 8 cannot map to a field, so decoding stops
                            // with an exception instead of skipping it.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // endStructure comes after the last element so the decoder consumes the rest of the
            // object before the instance is built.
            input.endStructure(descriptor);
            // Locals for absent elements are still null or 0 here; the constructor replaces them
            // with defaults according to seen.
            return new Program(seen, programId, title, type, (String) country, (String) region, (String) image, sorted, (List) programs, (List) subjectList);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            Program value = (Program) o;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Each element is written only when the format requests defaults or the value differs
            // from its default. With defaults off, a Program whose programId is "" produces no id
            // key at all.
            if (output.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(value.programId, "")) {
                output.encodeStringElement(descriptor, 0, value.programId);
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(value.title, "")) {
                output.encodeStringElement(descriptor, 1, value.title);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(value.type, "")) {
                output.encodeStringElement(descriptor, 2, value.type);
            }
            // country and region default to null, so a null check decides whether they are
            // written.
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.country != null) {
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, value.country);
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.region != null) {
                output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, value.region);
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || !Intrinsics.areEqual(value.image, "")) {
                output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, value.image);
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || value.sorted != 0) {
                output.encodeIntElement(descriptor, 6, value.sorted);
            }
            // The comparison uses List equality against a new empty ArrayList, so any empty list,
            // whatever its class, counts as the default and is omitted.
            if (output.shouldEncodeElementDefault(descriptor, 7) || !Intrinsics.areEqual(value.programs, new ArrayList<>())) {
                output.encodeSerializableElement(descriptor, 7, new ArrayListSerializer<>(INSTANCE), value.programs);
            }
            if (output.shouldEncodeElementDefault(descriptor, 8) || !Intrinsics.areEqual(value.subjectList, new ArrayList<>())) {
                output.encodeSerializableElement(descriptor, 8, new ArrayListSerializer<>(Subject.SubjectSerializer.INSTANCE), value.subjectList);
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
            // The order must match the descriptor's element indices: three plain strings, three
            // nullable strings, an int, then the two list serializers.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), IntSerializer.INSTANCE, new ArrayListSerializer<>(INSTANCE), new ArrayListSerializer<>(Subject.SubjectSerializer.INSTANCE)};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            Program.ProgramSerializer serializer = new Program.ProgramSerializer();
            INSTANCE = serializer;
            // The structure's serial name is "programmer" with nine elements. The true passed to
            // each addElement marks that element optional, consistent with the zero required mask
            // in the constructor.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("programmer", (GeneratedSerializer) serializer, 9);
            // Element 0 appears as id on the wire while the Java field is programId.
            generatedDescriptor.addElement("id", true);
            generatedDescriptor.addElement("title", true);
            generatedDescriptor.addElement("type", true);
            generatedDescriptor.addElement("country", true);
            generatedDescriptor.addElement("region", true);
            generatedDescriptor.addElement("image", true);
            generatedDescriptor.addElement("sorted", true);
            generatedDescriptor.addElement("programs", true);
            generatedDescriptor.addElement("subjectList", true);
            descriptor = (SerialDescriptor) generatedDescriptor;
        }
    }
}
