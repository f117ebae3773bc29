/*
 * Holds a language string, an int count and a local string, converted to and from
 * kotlinx.serialization formats with the fully qualified class name as serial name. All three
 * elements are optional. deserialize tracks a three-bit mask of the elements read, and the
 * constructor substitutes "" or 0 for each clear bit. serialize omits any field left at that
 * default unless the format asks for defaults. The no-argument constructor and setLanguage let
 * code build and change instances directly.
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
public final class UserLanguage {

    public String language;
    public int count;
    public String local;

    public static final Companion Companion = new Companion(null);
    /**
     * Mask bits: 1 language, 2 count, 4 local. Example: only count present gives seen0 = 2, so
     * language and local become "" and count keeps its decoded value.
     */
    public UserLanguage(int seen0, String language, int count, String local) {
        // The required mask is 0, so seen0 & 0 is always 0 and this branch is not taken: no
        // element is required.
        if (0 != (seen0 & 0)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 0, $serializer.INSTANCE.descriptor);
            throw null;
        }
        // fields that were not read keep their defaults
        if ((seen0 & 1) == 0) {
            this.language = "";
        }else{
            this.language = language;
        }
        if ((seen0 & 2) == 0) {
            this.count = 0;
        }else {
            this.count = count;
        }
        if ((seen0 & 4) == 0) {
            this.local = "";
        }else {
            this.local = local;
        }
    }

    /**
     * count keeps Java's 0, the same default that serialize leaves out.
     */
    public UserLanguage() {
        language = "";
        local = "";
    }

    /**
     * Assigns the value without checks; the next serialize writes it unless it equals "".
     */
    public final void setLanguage(String set) {
        language=set;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}

        public final KSerializer<UserLanguage> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public final static class $serializer implements GeneratedSerializer {

        public $serializer() { }
        public final static UserLanguage.$serializer INSTANCE;
        public final static SerialDescriptor descriptor;

        static {
            $serializer STATIC_$serializer_INSTANCE = new UserLanguage.$serializer();
            INSTANCE = STATIC_$serializer_INSTANCE;
            // The serial name is the full class name; all three elements are registered as
            // optional, with indices 0 to 2 following this call order.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.UserLanguage", (GeneratedSerializer<?>)STATIC_$serializer_INSTANCE, 3);
            ((PluginGeneratedSerialDescriptor)serialDesc).addElement("language", true);
            ((PluginGeneratedSerialDescriptor)serialDesc).addElement("count", true);
            ((PluginGeneratedSerialDescriptor)serialDesc).addElement("local", true);
            descriptor = (SerialDescriptor)serialDesc;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            int seen0, count, index;
            String language, local;
            // Formats that read in descriptor order supply all three elements, so the mask is set
            // to 7.
            if (input.decodeSequentially()) {
                language = input.decodeStringElement( serialDesc, 0);
                count = input.decodeIntElement(serialDesc, 1);
                local = input.decodeStringElement(serialDesc, 2);
                seen0 = 7;
            }else {
                boolean unfinished = true;
                language = null;
                count = 0;
                local = null;
                seen0 = 0;
                while (unfinished) {
                    // Other formats report the next index. -1 ends the loop, and an index above 2
                    // raises UnknownFieldException. A repeated element overwrites the earlier
                    // value.
                    index = input.decodeElementIndex(serialDesc);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    throw new UnknownFieldException(index);
                                }
                                local = input.decodeStringElement(serialDesc, 2);
                                seen0 |= 4;
                            }else{
                                count = input.decodeIntElement(serialDesc, 1);
                                seen0 |= 2;
                            }
                        }else {
                            language = input.decodeStringElement(serialDesc, 0);
                            seen0 |= 1;
                        }
                    }else{
                        unfinished=false;
                    }
                }
            }
            input.endStructure(serialDesc);
            // Argument order follows the constructor: language, count, local.
            return new UserLanguage(seen0, language, count, local);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            UserLanguage value = (UserLanguage) obj;
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // default values are written only when the format asks for them
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(value.language, "")) {
                output.encodeStringElement(serialDesc, 0, value.language);
            }
            // Example: count 0 under a format that does not encode defaults writes no count
            // element; decoding then leaves bit 2 clear, and the constructor restores 0.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || value.count != 0) {
                output.encodeIntElement(serialDesc, 1, value.count);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(value.local, "")) {
                output.encodeStringElement(serialDesc, 2, value.local);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Serializer order string, int, string must match the element indices used by the
            // decode and encode calls.
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
