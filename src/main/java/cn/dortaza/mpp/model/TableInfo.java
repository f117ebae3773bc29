/*
 * Holds a name, a type and two int values (notnull and pk), and converts them to and from any
 * kotlinx.serialization format under the serial name "Dict". The nested $serializer owns one
 * descriptor whose four elements, in index order name, type, notnull and pk, drive both
 * directions. deserialize records each element it reads as a bit in a mask and passes that mask to
 * the four-argument constructor, which throws if any element is missing. serialize always writes
 * all four elements. Companion.serializer() is how formats reach that shared serializer.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class TableInfo {

    public String name;
    public String type;
    /**
     * Serialized under the element name "notnull" rather than the field name; a plain int with no
     * range check, so any value round-trips unchanged.
     */
    public int notNull;
    public int pk;

    public static final Companion Companion = new Companion(null);

    /**
     * seen0 is the mask of elements actually read: bit 1 for name, 2 for type, 4 for notnull and 8
     * for pk, so 15 means all four were present.
     */
    public TableInfo(int seen0, String name, String type, int notnull, int pk) {
        // all four fields are required
        if (15 != (seen0 & 15)) {
            // Example: input without pk gives seen0 = 1 | 2 | 4 = 7, and 7 & 15 = 7 is not 15, so
            // this call throws MissingFieldException describing the absent element against the
            // descriptor.
            PluginExceptionsKt.throwMissingFieldException(seen0, 15, $serializer.INSTANCE.descriptor);
            // Never reached, because the call above throws; it only ends this path for Java's flow
            // analysis.
            throw null;
        }
        this.name = name;
        this.type = type;
        this.notNull = notnull;
        this.pk = pk;
    }

    /**
     * Compares all four fields; the strings go through Intrinsics.areEqual, which treats two nulls
     * as equal instead of throwing.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TableInfo)) {
            return false;
        }
        TableInfo tableInfo = (TableInfo) other;

        if (!Intrinsics.areEqual(name, tableInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(type, tableInfo.type)) {
            return false;
        }
        if (notNull != tableInfo.notNull) {
            return false;
        }
        if (pk != tableInfo.pk) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same four fields as equals with multiplier 31, so equal objects get equal hashes;
     * name.hashCode() and type.hashCode() are called directly, so a null stored in either public
     * field throws NullPointerException here.
     */
    public int hashCode() {
        int result;
        result = name.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + notNull;
        result = 31 * result + pk;
        return result;
    }

    public String toString() {
        return "TableInfo(name=" + name + ", type=" + type + ", notnull=" + notNull + ", pk=" + pk + ')';
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}

        public final KSerializer<TableInfo> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Holds no per-call state; every caller shares INSTANCE and the single descriptor built in the
     * static block.
     */
    public final static class $serializer implements GeneratedSerializer {
        public $serializer() { }
        public final static TableInfo.$serializer INSTANCE;
        public final static SerialDescriptor descriptor;

        static {
            // INSTANCE is assigned before the descriptor is built because the descriptor is
            // constructed with a reference to this serializer.
            $serializer STATIC_$serializer_INSTANCE = new TableInfo.$serializer();
            INSTANCE = STATIC_$serializer_INSTANCE;
            // Each addElement passes false, which marks the element as required; the order of
            // these calls fixes indices 0 to 3, which deserialize, serialize and childSerializers
            // all rely on.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("Dict", (GeneratedSerializer<?>)STATIC_$serializer_INSTANCE, 4);
            ((PluginGeneratedSerialDescriptor)serialDesc).addElement("name", false);
            ((PluginGeneratedSerialDescriptor)serialDesc).addElement("type", false);
            ((PluginGeneratedSerialDescriptor)serialDesc).addElement("notnull", false);
            ((PluginGeneratedSerialDescriptor)serialDesc).addElement("pk", false);
            descriptor = (SerialDescriptor)serialDesc;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            int seen0;
            int index;
            String name, type;
            int count, pk;
            // Formats that read elements strictly in descriptor order return true, so each element
            // is read once by its index and the mask is set straight to 15.
            if (input.decodeSequentially()) {
                name = input.decodeStringElement(serialDesc, 0);
                type = input.decodeStringElement(serialDesc, 1);
                // count carries the notnull element, which becomes the notNull field through the
                // constructor.
                count = input.decodeIntElement(serialDesc, 2);
                pk = input.decodeIntElement(serialDesc, 3);
                seen0 = 15;
            } else {
                name = null;
                type = null;
                count = 0;
                pk = 0;
                seen0 = 0;
                boolean unfinished = true;
                while (unfinished) {
                    // Other formats report which element comes next. -1 ends the structure, and
                    // any index above 3 raises UnknownFieldException. An element that appears
                    // twice overwrites the earlier value and sets the same bit again.
                    index = input.decodeElementIndex(serialDesc);
                    if (index != -1){
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index != 3) {
                                        throw new UnknownFieldException(index);
                                    }
                                    pk = input.decodeIntElement(serialDesc, 3);
                                    seen0 |= 8;
                                } else {
                                    count = input.decodeIntElement(serialDesc, 2);
                                    seen0 |= 4;
                                }
                            } else {
                                type = input.decodeStringElement(serialDesc, 1);
                                seen0 |= 2;
                            }
                        } else {
                            name = input.decodeStringElement(serialDesc, 0);
                            seen0 |= 1;
                        }
                    } else {
                        unfinished = false;
                    }
                }
            }
            // endStructure closes the structure after the last element. A missing element is only
            // rejected afterwards, by the constructor's mask check.
            input.endStructure(serialDesc);
            return new TableInfo(seen0, name, type, count, pk);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            TableInfo value = (TableInfo) obj;
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // All four elements are written with no default check, matching the descriptor where
            // every element is required.
            output.encodeStringElement(serialDesc, 0, value.name);
            output.encodeStringElement(serialDesc, 1, value.type);
            output.encodeIntElement(serialDesc, 2, value.notNull);
            output.encodeIntElement(serialDesc, 3, value.pk);
            output.endStructure(serialDesc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Element serializers in index order (string, string, int, int); these must line up
            // with the decode and encode calls above.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
