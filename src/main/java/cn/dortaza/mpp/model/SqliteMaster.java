/*
 * Models an entry made of a type, a name and an optional list of string-to-string column maps, and
 * pairs it with a kotlinx.serialization serializer. SqliteMasterSerializer.deserialize reads the
 * three elements in any order and records each one it sees as a bit in a mask. It passes that mask
 * to the int-first constructor, which rejects input lacking type or name and falls back to an
 * empty list for columns. serialize always writes type and name, and writes columns only when it
 * is non-empty or the format asks for defaults.
 */
package cn.dortaza.mpp.model;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.Serializable;
import kotlin.collections.EmptyList;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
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
import unnamed.RecordBuilder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import unnamed.Recordable;

@Serializable
public final class SqliteMaster implements Recordable {
    /**
     * Static field standing in for a Kotlin companion; Companion.serializer() is how callers reach
     * SqliteMasterSerializer.INSTANCE.
     */
    public static final Companion Companion = new Companion(null);
    public final String type;
    public final String name;
    /**
     * Mutable and left out of equals, hashCode and toString. It starts as the shared EmptyList,
     * and serialize omits it while it is empty unless the format requests defaults.
     */
    public List<? extends Map<String, String>> columns;

    /**
     * Direct construction starts with no columns; because the field is not final, it can be
     * replaced afterwards.
     */
    public SqliteMaster(String type, String name) {
        this.type = type;
        this.name = name;
        columns = EmptyList.INSTANCE;
    }

    /**
     * Constructor that deserialize calls. Bit 0 of seen1 marks type as present, bit 1 marks name
     * and bit 2 marks columns.
     */
    public SqliteMaster(
            int seen1,
            String type,
            String name,
            List<Map<String, String>> columns

    ) {
        // (1 << 2) - 1 is 3, the mask of the two required bits. Example: input carrying only name
        // gives seen1 = 2, and 2 & 3 = 2, not 3, so the exception reports type as missing.
        if (((1 << 2) - 1) != (seen1 & ((1 << 2) - 1))) {
            PluginExceptionsKt.throwMissingFieldException(seen1, (1 << 2) - 1, SqliteMaster.SqliteMasterSerializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws; this statement only ends the branch, so
            // the final fields below are never assigned on this path.
            throw null;
        }
        this.type = type;
        this.name = name;
        // An absent columns gets the same empty list the two-argument constructor uses, so decoded
        // and directly built entries serialize the same way.
        if ((seen1 & (1 << 2)) == 0) this.columns = EmptyList.INSTANCE;
        else this.columns = columns;
    }

    @Override
    public RecordBuilder toRecord() {
        return new RecordBuilder();
    }

    /**
     * Equality depends on type and name alone, matching hashCode, so two entries with different
     * columns compare and hash as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SqliteMaster)) return false;

        SqliteMaster sqliteMaster = (SqliteMaster) other;

        if (!Intrinsics.areEqual(type, sqliteMaster.type)) return false;
        if (!Intrinsics.areEqual(name, sqliteMaster.name)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // type and name are dereferenced without null checks. deserialize only builds an entry
        // after the mask proves both were read as strings.
        int result = type.hashCode();
        result = 31 * result + name.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "SqliteMaster(type=" + type + ", name=" + name + ')';
    }

    /**
     * The static blocks run in textual order. INSTANCE must exist before the descriptor block
     * below, because that block passes INSTANCE into the descriptor; swapping the blocks would
     * hand it null.
     */
    public static final class SqliteMasterSerializer implements GeneratedSerializer {
        public static final SqliteMasterSerializer INSTANCE;

        static {
            INSTANCE = new SqliteMasterSerializer();
        }

        public SqliteMasterSerializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public static final SerialDescriptor descriptor;

        static {
            // The descriptor defines indices 0 type, 1 name and 2 columns. Only columns is flagged
            // optional, which matches the required mask of 3 in the constructor.
            final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("SqliteMaster", INSTANCE, 3);
            serialDescriptor.addElement("type", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("columns", true);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Returns the element serializers in index order, which must line up with the descriptor:
         * two strings, then a list of string-to-string maps.
         */
        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{
                    StringSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
                    new ArrayListSerializer<>(new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, StringSerializer.INSTANCE)),
            };
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            final SerialDescriptor descriptor = SqliteMasterSerializer.descriptor;
            String type = null, name = null;
            List<Map<String, String>> columns = null;
            int seen = 0;
            // Decoding
            final CompositeDecoder reader = decoder.beginStructure(descriptor);
            // When the format guarantees elements in declaration order, all three are read
            // straight through. Every bit is set, 7 = (1 << 3) - 1, so the constructor's check
            // always passes on this path.
            if (reader.decodeSequentially()) {
                seen = (1 << 3) - 1;
                type = reader.decodeStringElement(descriptor, 0);
                name = reader.decodeStringElement(descriptor, 1);
                // columns is passed as the previous value, and it is still null at this point.
                columns = (List<Map<String, String>>) reader.decodeSerializableElement(descriptor, 2, new ArrayListSerializer<>(new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, StringSerializer.INSTANCE)), columns);
            } else {
                boolean run = true;
                while (run) {
                    // decodeElementIndex yields the index of the next element present in the
                    // input, or -1 (CompositeDecoder.DECODE_DONE) once the structure has no more.
                    int info = reader.decodeElementIndex(descriptor);
                    switch (info) {
                        case -1:
                            run = false;
                            break;
                        default:
                            switch (info) {
                                case 0:
                                    seen |= 1;
                                    type = reader.decodeStringElement(descriptor, 0);
                                    break;
                                case 1:
                                    seen |= 1 << 1;
                                    name = reader.decodeStringElement(descriptor, 1);
                                    break;
                                case 2:
                                    seen |= 1 << 2;
                                    columns = (List<Map<String, String>>) reader.decodeSerializableElement(descriptor, 2, new ArrayListSerializer<>(new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, StringSerializer.INSTANCE)), columns);
                                    break;
                                default:
                                    // An index outside 0..2 has no field to receive it, so
                                    // decoding fails instead of silently dropping data.
                                    throw new UnknownFieldException(info);
                            }
                    }
                }
            }
            // endStructure closes the structure only after every element read, before the object
            // is built.
            reader.endStructure(descriptor);
            // The mask, not null checks, tells the constructor what arrived. Example: input with
            // type and name only gives seen = 3, and columns becomes the empty list.
            return new SqliteMaster(seen, type, name, columns);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // The cast comes before the null checks, so a value of another type fails with
            // ClassCastException.
            SqliteMaster obj = (SqliteMaster) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(obj, "value");
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeStringElement(descriptor, 0, obj.type);
            output.encodeStringElement(descriptor, 1, obj.name);
            // columns is only written when it differs from the default or the format asks for defaults
            if (output.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(obj.columns, EmptyList.INSTANCE)) {
                // EmptyList equals any empty list, so an empty ArrayList in columns is skipped
                // just like the default. A non-empty list is written with the same list-of-maps
                // serializer that deserialize reads with.
                output.encodeSerializableElement(descriptor, 2, new ArrayListSerializer<>(new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, StringSerializer.INSTANCE)), obj.columns);
            }
            output.endStructure(descriptor);
        }
    }

    /**
     * Holds serializer(). The marker-taking constructor only delegates, and it is the one the
     * static Companion field calls.
     */
    public static final class Companion {
        public final KSerializer<SqliteMaster> serializer() {
            return SqliteMaster.SqliteMasterSerializer.INSTANCE;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
