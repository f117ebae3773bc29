/*
 * Holds a temporary secret id, secret key and security token, and converts them to and from
 * kotlinx.serialization formats through the nested CredentialsSerializer. Decoding reads each
 * element into a local variable and sets one bit of a mask for each element it sees. It then
 * passes the values and the mask to the mask-taking constructor, which sets any unseen field to
 * null. Encoding writes the fields under the serial names TmpSecretId, TmpSecretKey and Token, and
 * skips null fields unless the format asks for defaults. The serializer's static block builds the
 * singleton and descriptor that Companion.serializer returns.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

// 密钥信息
@Serializable
public final class Credentials {
    /**
     * The null argument selects the marker constructor, which only delegates to the no-argument
     * one.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * All three fields are public, mutable and nullable. Null is also what a missing element
     * decodes to, and what serialize leaves out by default.
     */
    public String secretId;     //临时id
    public String secretKey;   //临时key
    public String token;        //安全token

    // for serialized
    public Credentials(int seen, String secretId, String secretKey, String token) {
        if ((seen & 0) != 0) {
            CredentialsSerializer serializer = CredentialsSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(seen, 0, CredentialsSerializer.descriptor);
            throw null;
        }
        // Bit 1 is secretId, bit 2 secretKey and bit 4 token. For example, mask 5 keeps the
        // decoded secretId and token and sets secretKey to null, even when a non-null value was
        // passed for it.
        if ((seen & 1) == 0) {
            this.secretId = null;
        } else {
            this.secretId = secretId;
        }
        if ((seen & 2) == 0) {
            this.secretKey = null;
        } else {
            this.secretKey = secretKey;
        }
        if ((seen & 4) == 0) {
            this.token = null;
        } else {
            this.token = token;
        }
    }

    /**
     * Leaves all three fields null, the same result as decoding an empty object.
     */
    public Credentials() {
        
    }

    
    /**
     * INSTANCE and descriptor are assigned in the static block at the end of this class, so they
     * are set before Companion hands the serializer out.
     */
    public static final class CredentialsSerializer implements GeneratedSerializer {
        public static final CredentialsSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        public CredentialsSerializer() {}

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One nullable string serializer for each element, in descriptor index order 0 to 2.
            return (KSerializer<?>[])(new KSerializer<?>[]{(KSerializer<?>)BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (KSerializer<?>)BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (KSerializer<?>)BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)});
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            int seen = 0;
            SerialDescriptor desc = getDescriptor();
            // The structure opened here must be closed by the endStructure call after all elements
            // are read.
            CompositeDecoder reader = decoder.beginStructure(desc);
            Object secretId = null;
            Object secretKey = null;
            Object token = null;
            // In sequential mode all three elements are read in index order without asking for
            // indices, so all three mask bits end up set.
            if (reader.decodeSequentially()) {
                secretId = reader.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, secretId);
                seen |= 1;
                secretKey = reader.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, secretKey);
                seen |= 2;
                token = reader.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, token);
                seen |= 4;
            } else {
                boolean reading = true;

                while(reading) {
                    // Here the decoder names each element in turn. -1 ends the object and any
                    // index above 2 throws UnknownFieldException. Elements absent from the input
                    // keep their null locals and clear bits.
                    int index = reader.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            secretId = reader.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, secretId);
                            seen |= 1;
                            break;
                        case 1:
                            secretKey = reader.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, secretKey);
                            seen |= 2;
                            break;
                        case 2:
                            token = reader.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, token);
                            seen |= 4;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            reader.endStructure(desc);
            return new Credentials(seen, (String)secretId, (String)secretKey, (String)token);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            Credentials credentials = (Credentials) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            // 字段为默认值时按需省略
            if (output.shouldEncodeElementDefault(desc, 0) || credentials.secretId != null) {
                output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, credentials.secretId);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || credentials.secretKey != null) {
                output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, credentials.secretKey);
            }
            if (output.shouldEncodeElementDefault(desc, 2) || credentials.token != null) {
                output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, credentials.token);
            }
            output.endStructure(desc);
        }

        static {
            CredentialsSerializer serializer = new CredentialsSerializer();
            INSTANCE = serializer;
            // All three elements are added as optional, so missing keys are accepted on input. The
            // order fixes index 0 as TmpSecretId, 1 as TmpSecretKey and 2 as Token, which the
            // index switch and mask bits rely on.
            PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.Credentials", (GeneratedSerializer)serializer, 3);
            elements.addElement("TmpSecretId", true);
            elements.addElement("TmpSecretKey", true);
            elements.addElement("Token", true);
            descriptor = (SerialDescriptor)elements;
        }
    }

    public static final class Companion {
        public final KSerializer<cn.dortaza.mpp.model.Credentials> serializer() {
            return CredentialsSerializer.INSTANCE;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
