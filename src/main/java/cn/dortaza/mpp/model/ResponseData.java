/*
 * Carries an HTTP-style response, its text, numeric status, status message and multi-valued
 * headers, and converts it with kotlinx.serialization. Decoding collects the elements into locals
 * plus a presence mask and passes both to the mask constructor, which substitutes "", 0, "" and
 * null for anything absent. Encoding writes each element only when it differs from that default or
 * the format requests defaults, so a bare instance encodes as an empty object. Headers use a
 * nullable map of string lists; decoding builds it with the LinkedHashMap and ArrayList
 * serializers, and the same shape must be used in decode, encode and childSerializers. The
 * companion exposes the single serializer instance.
 */
package cn.dortaza.mpp.model;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class ResponseData {
    public static final Companion Companion = new Companion(null);

    public String responseText;
    public int statusCode;
    public String statusMessage;
    /**
     * Maps a header name to all of its values; null when no headers element was read.
     */
    public Map<String, ? extends List<String>> headers;

    // Used by the serializer; each bit of seen marks a field that was present in the input.
    public ResponseData(int seen, String responseText, int statusCode, String statusMessage, Map headers) {
        if ((seen & 0) != 0) {
            ResponseData.ResponseDataSerializer serializer = ResponseData.ResponseDataSerializer.instance;
            PluginExceptionsKt.throwMissingFieldException(seen, 0, ResponseData.ResponseDataSerializer.descriptor);
            throw null;
        }
        // Bits 1, 2, 4 and 8 stand for responseText, statusCode, statusMessage and headers.
        // Example: seen = 10 (2 | 8) keeps the decoded status code and headers, while both text
        // fields become "".
        if ((seen & 1) == 0) {
            this.responseText = "";
        } else {
            this.responseText = responseText;
        }

        if ((seen & 2) == 0) {
            this.statusCode = 0;
        } else {
            this.statusCode = statusCode;
        }

        if ((seen & 4) == 0) {
            this.statusMessage = "";
        } else {
            this.statusMessage = statusMessage;
        }

        if ((seen & 8) == 0) {
            this.headers = null;
        } else {
            this.headers = headers;
        }

    }

    /**
     * statusCode stays at Java's 0 and headers at null, so this matches the mask constructor with
     * seen = 0.
     */
    public ResponseData() {
        this.responseText = "";
        this.statusMessage = "";
    }

    public static final class ResponseDataSerializer implements GeneratedSerializer {
        public static final ResponseData.ResponseDataSerializer instance;

        public static final SerialDescriptor descriptor;

        static {
            instance = new ResponseData.ResponseDataSerializer();
            // Four elements, all optional, in the index order the decode and encode switches rely
            // on.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.ResponseData", instance, 4);
            serialDescriptor.addElement("responseText", true);
            serialDescriptor.addElement("statusCode", true);
            serialDescriptor.addElement("statusMessage", true);
            serialDescriptor.addElement("headers", true);
            descriptor = serialDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkParameterIsNotNull(decoder, "decoder");
            String responseText = null;
            int bitMask0 = 0;
            // Starts at 0 so a missing element still passes a valid int; the constructor ignores
            // it when bit 2 is clear.
            int statusCode = 0;
            String statusMessage = null;
            Object headers = null;
            CompositeDecoder reader = decoder.beginStructure(ResponseData.ResponseDataSerializer.descriptor);
            if (reader.decodeSequentially()) {
                responseText = reader.decodeStringElement(ResponseData.ResponseDataSerializer.descriptor, 0);
                statusCode = reader.decodeIntElement(ResponseData.ResponseDataSerializer.descriptor, 1);
                statusMessage = reader.decodeStringElement(ResponseData.ResponseDataSerializer.descriptor, 2);
                // Sequential mode reads all four in order and sets the mask to 15; headers get no
                // earlier value, hence null.
                headers = reader.decodeNullableSerializableElement(ResponseData.ResponseDataSerializer.descriptor, 3, new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, new ArrayListSerializer<>(StringSerializer.INSTANCE)), null);
                bitMask0 = 15;
            } else {
                boolean done = false;

                while(!done) {
                    int idx = reader.decodeElementIndex(ResponseData.ResponseDataSerializer.descriptor);
                    switch(idx) {
                        case -1:
                            done = true;
                            break;
                        case 0:
                            responseText = reader.decodeStringElement(ResponseData.ResponseDataSerializer.descriptor, 0);
                            bitMask0 |= 1;
                            break;
                        case 1:
                            statusCode = reader.decodeIntElement(ResponseData.ResponseDataSerializer.descriptor, 1);
                            bitMask0 |= 2;
                            break;
                        case 2:
                            statusMessage = reader.decodeStringElement(ResponseData.ResponseDataSerializer.descriptor, 2);
                            bitMask0 |= 4;
                            break;
                        case 3:
                            // The headers read so far are passed as the previous value, so a
                            // repeated key gives the decoder the earlier map.
                            headers = reader.decodeNullableSerializableElement(ResponseData.ResponseDataSerializer.descriptor, 3, new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, new ArrayListSerializer<>(StringSerializer.INSTANCE)), headers);
                            bitMask0 |= 8;
                            break;
                        default:
                            throw new UnknownFieldException(idx);
                    }
                }
            }

            reader.endStructure(ResponseData.ResponseDataSerializer.descriptor);
            return new ResponseData(bitMask0, responseText, statusCode, statusMessage, (Map) headers);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            ResponseData self = (ResponseData) value;
            Intrinsics.checkParameterIsNotNull(encoder, "encoder");
            Intrinsics.checkParameterIsNotNull(self, "value");
            SerialDescriptor serialDesc = ResponseData.ResponseDataSerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkParameterIsNotNull(self, "self");
            Intrinsics.checkParameterIsNotNull(output, "output");
            Intrinsics.checkParameterIsNotNull(serialDesc, "serialDesc");
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.responseText, "")) {
                output.encodeStringElement(serialDesc, 0, self.responseText);
            }

            // Status 0 counts as the default: 0 is left out unless defaults are requested, while
            // 200 is always written.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.statusCode != 0) {
                output.encodeIntElement(serialDesc, 1, self.statusCode);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.statusMessage, "")) {
                output.encodeStringElement(serialDesc, 2, self.statusMessage);
            }

            // Headers are written only when non-null, unless defaults are forced, in which case a
            // null map is written as an explicit null.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.headers != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, new ArrayListSerializer<>(StringSerializer.INSTANCE)), self.headers);
            }

            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[4];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = IntSerializer.INSTANCE;
            serializers[2] = stringSerializer;
            // Element 3 is wrapped as nullable to match the nullable decode and encode calls;
            // array positions must follow element indices.
            serializers[3] = BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer<>(stringSerializer, new ArrayListSerializer<>(stringSerializer)));
            return serializers;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Returns the one shared serializer instance.
         */
        public final KSerializer<ResponseData> serializer() {
            return ResponseData.ResponseDataSerializer.instance;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
