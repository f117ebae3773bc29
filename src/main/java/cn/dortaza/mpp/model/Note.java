/*
 * Pairs a string value with a list of WordTranslate entries. Both are required, and the class
 * carries a nested serializer for the pair. The list element goes through an ArrayListSerializer
 * wrapped around WordTranslate's own serializer, so that class codes each entry; a new wrapper is
 * built at each use instead of being kept in a field. Decoding fills a two-bit seen mask that the
 * constructor checks before assigning. Encoding writes both elements unconditionally.
 */
package cn.dortaza.mpp.model;

import java.util.List;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import unnamed.StringBuilderFactory;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class Note {

    public static final Companion Companion = new Companion(null);

    /**
     * Element 0, required.
     */
    public String value;

    /**
     * Element 1, required; its entries are coded by WordTranslate's serializer inside a list
     * serializer.
     */
    public List<WordTranslate> translationList;

    /**
     * Mask 3 demands both elements; e.g. seen1 = 1 (value only) gives 1 & 3 = 1, not 3, so the
     * missing-field exception is raised before any assignment.
     */
    public Note(int seen1, String value, List<WordTranslate> translationList) {
        // each bit of seen1 marks an element that was present in the input
        if (3 != (seen1 & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 3, NoteSerializer.descriptor);
            throw (RuntimeException) null;
        }
        this.value = value;
        this.translationList = translationList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Note)) {
            return false;
        }
        Note note = (Note) o;
        // value is compared first, then the list through areEqual, which defers to the list's own
        // equals when it is not null.
        if (!Intrinsics.areEqual(this.value, note.value)) {
            return false;
        }
        return Intrinsics.areEqual(this.translationList, note.translationList);
    }

    @Override
    public int hashCode() {
        // Seeded from value's hash times 31, then the list's hash is added, covering the same two
        // fields equals compares.
        int hash = this.value.hashCode() * 31;
        return this.translationList.hashCode() + hash;
    }

    @Override
    public String toString() {
        // Builds Note(value=..., translationList=...), where the list renders through its own
        // toString.
        return StringBuilderFactory.create(
                "Note(value=").append(this.value).append(", translationList=").append(this.translationList).append(')')
                .toString();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {

        }

        public Companion() {

        }

        /**
         * Returns the shared serializer; the marker constructor builds the static Companion field.
         */
        public final KSerializer<Note> serializer() {
            return NoteSerializer.INSTANCE;
        }

    }

    /**
     * Stateless and shared through INSTANCE; it maps value and translationList to descriptor
     * indices 0 and 1.
     */
    public static final class NoteSerializer implements GeneratedSerializer {

        public static final NoteSerializer INSTANCE = new NoteSerializer();

        public static final SerialDescriptor descriptor;

        static {
            // Two elements, both non-optional, matching the constructor's mask of 3.
            final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.Note", INSTANCE, 2);
            generated.addElement("value", false);
            generated.addElement("translationList", false);
            descriptor = generated;

        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            final SerialDescriptor serialDescriptor = descriptor;
            final CompositeDecoder reader = decoder.beginStructure(serialDescriptor);
            List translationList = null;
            String value;
            int seen = 0;
            if (reader.decodeSequentially()) {
                value = reader.decodeStringElement(serialDescriptor, 0);
                // The null last argument means there is no earlier list to build on; the loop
                // branch passes the current translationList, so a second occurrence of the element
                // goes to the list serializer together with the first result.
                translationList = (List) reader.decodeSerializableElement(serialDescriptor, 1, new ArrayListSerializer<>(WordTranslate.WordTranslateSerializer.INSTANCE), (Object) null);
                seen = 3;
            } else {
                value = null;
                boolean reading = true;
                // elements may come in any order; -1 marks the end
                while (reading) {
                    final int index = reader.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        // default sits first, but Java switch matching does not depend on case
                        // order, so only indices other than -1, 0 and 1 reach it.
                        default: {
                            throw new UnknownFieldException(index);
                        }
                        case -1: {
                            reading = false;
                            // continue goes back to the while test, which sees reading as false
                            // and exits the loop.
                            continue;
                        }
                        case 0: {
                            value = reader.decodeStringElement(serialDescriptor, 0);
                            seen |= 0x1;
                            continue;
                        }
                        case 1: {
                            translationList = (List) reader.decodeSerializableElement(serialDescriptor, 1, new ArrayListSerializer<>(WordTranslate.WordTranslateSerializer.INSTANCE), translationList);
                            seen |= 0x2;
                            continue;
                        }
                    }
                }
            }
            // Closes the structure before the constructor checks that both bits are set.
            reader.endStructure(serialDescriptor);
            return new Note(seen, value, translationList);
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
            // Both elements are written unconditionally, since neither has a default to omit.
            output.encodeStringElement(serialDescriptor, 0, ((Note) o).value);
            // A fresh ArrayListSerializer over WordTranslate's serializer encodes the list, the
            // same shape that decoding and childSerializers use.
            output.encodeSerializableElement(serialDescriptor, 1, new ArrayListSerializer<>(WordTranslate.WordTranslateSerializer.INSTANCE), ((Note) o).translationList);
            output.endStructure(serialDescriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Order follows the descriptor: a string serializer for value, then the list
            // serializer for translationList.
            return (KSerializer<?>[]) new KSerializer[]{StringSerializer.INSTANCE, new ArrayListSerializer<>(WordTranslate.WordTranslateSerializer.INSTANCE)};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // No type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
