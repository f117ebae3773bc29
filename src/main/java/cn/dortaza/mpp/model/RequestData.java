/*
 * Holds a request's data string, method and URL and converts them to and from any
 * kotlinx.serialization format. The nested serializer reads elements by index into locals and a
 * presence mask, then passes both to the mask constructor, which falls back to "{}", "get" and ""
 * for each element the input lacked. Writing goes the other way and skips every element that still
 * equals its default, unless the format asks for defaults. The companion hands out the one shared
 * serializer instance, so every caller encodes and decodes through the same descriptor.
 */
package cn.dortaza.mpp.model;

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
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

/**
 * Request parameters: a JSON body, a method and a URL.
 */
@Serializable
public final class RequestData {
    public static final Companion Companion = new Companion(null);

    /**
     * Final, so only the constructors set it; method and url stay writable after construction.
     */
    public final String data;
    public String method;
    public String url;

    // Used by the serializer; each bit of seen marks a field that was present in the input.
    public RequestData(int seen, String data, String method, String url) {
        if ((seen & 0) != 0) {
            RequestData.RequestDataSerializer serializer = RequestData.RequestDataSerializer.instance;
            PluginExceptionsKt.throwMissingFieldException(seen, 0, RequestData.RequestDataSerializer.descriptor);
            throw null;
        } else {
            // Bit 1 is element 0 (data), bit 2 is element 1 (method) and bit 4 is element 2 (url);
            // a clear bit means the input lacked that element, so its default is used. Example:
            // seen = 4 gives data "{}", method "get" and the decoded url.
            if ((seen & 1) == 0) {
                this.data = "{}";
            } else {
                this.data = data;
            }

            if ((seen & 2) == 0) {
                this.method = "get";
            } else {
                this.method = method;
            }

            if ((seen & 4) == 0) {
                this.url = "";
            } else {
                this.url = url;
            }

        }
    }

    /**
     * Same values as the mask constructor with seen = 0, so decoding an empty object yields the
     * same state as a fresh instance.
     */
    public RequestData() {
        this.data = "{}";
        this.method = "get";
        this.url = "";
    }

    public static final class RequestDataSerializer implements GeneratedSerializer {
        public static final RequestData.RequestDataSerializer instance;

        public static final SerialDescriptor descriptor;

        static {
            // The instance must exist first because the descriptor is built around it; elements
            // are added in index order 0, 1, 2, and the true flag marks each as optional, which is
            // what lets the input omit them.
            instance = new RequestData.RequestDataSerializer();
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.RequestData", instance, 3);
            serialDescriptor.addElement("data", true);
            serialDescriptor.addElement("method", true);
            serialDescriptor.addElement("url", true);
            descriptor = serialDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkParameterIsNotNull(decoder, "decoder");
            String data = null;
            int bitMask0 = 0;
            String method = null;
            String url = null;
            CompositeDecoder reader = decoder.beginStructure(RequestData.RequestDataSerializer.descriptor);
            // In sequential mode the format supplies all elements in index order, so all three are
            // read and the mask is set to 7, every bit present.
            if (reader.decodeSequentially()) {
                data = reader.decodeStringElement(RequestData.RequestDataSerializer.descriptor, 0);
                method = reader.decodeStringElement(RequestData.RequestDataSerializer.descriptor, 1);
                url = reader.decodeStringElement(RequestData.RequestDataSerializer.descriptor, 2);
                bitMask0 = 7;
            } else {
                boolean done = false;

                // decodeElementIndex returns -1 at the end of the object; a repeated key simply
                // overwrites the earlier value, and any index outside 0..2 raises
                // UnknownFieldException.
                while(!done) {
                    int idx = reader.decodeElementIndex(RequestData.RequestDataSerializer.descriptor);
                    switch(idx) {
                        case -1:
                            done = true;
                            break;
                        case 0:
                            data = reader.decodeStringElement(RequestData.RequestDataSerializer.descriptor, 0);
                            bitMask0 |= 1;
                            break;
                        case 1:
                            method = reader.decodeStringElement(RequestData.RequestDataSerializer.descriptor, 1);
                            bitMask0 |= 2;
                            break;
                        case 2:
                            url = reader.decodeStringElement(RequestData.RequestDataSerializer.descriptor, 2);
                            bitMask0 |= 4;
                            break;
                        default:
                            throw new UnknownFieldException(idx);
                    }
                }
            }

            // The structure is closed before construction so the decoder consumes the end of the
            // object even when fields were skipped.
            reader.endStructure(RequestData.RequestDataSerializer.descriptor);
            return new RequestData(bitMask0, data, method, url);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            RequestData self = (RequestData) value;
            Intrinsics.checkParameterIsNotNull(encoder, "encoder");
            Intrinsics.checkParameterIsNotNull(self, "value");
            SerialDescriptor serialDesc = RequestData.RequestDataSerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkParameterIsNotNull(self, "self");
            Intrinsics.checkParameterIsNotNull(output, "output");
            Intrinsics.checkParameterIsNotNull(serialDesc, "serialDesc");
            // Example: with defaults off, data "{}", method "post" and url "" write only the
            // method element.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.data, "{}")) {
                output.encodeStringElement(serialDesc, 0, self.data);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.method, "get")) {
                output.encodeStringElement(serialDesc, 1, self.method);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.url, "")) {
                output.encodeStringElement(serialDesc, 2, self.url);
            }

            output.endStructure(serialDesc);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Order must match the element indices 0..2 declared in the descriptor.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Returns the same shared instance on every call.
         */
        public final KSerializer<RequestData> serializer() {
            return RequestData.RequestDataSerializer.instance;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
