/*
 * Carries the values of a registration form: username, password, its confirmation, a verification
 * code and an optional uuid. RegisterInfoSerializer reads them from any kotlinx.serialization
 * format, requires the first four keys and defaults uuid to an empty string. On output it writes
 * the four required values every time. toRecord exposes the same values to a RecordBuilder under
 * the wire names password1 and code, and equals, hashCode and toString cover all five fields.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import unnamed.RecordBuilder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Recordable;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class RegisterInfo implements Recordable {
    public static final RegisterInfo.Companion Companion = new RegisterInfo.Companion((DefaultConstructorMarker) null);
    public String username;
    public String password;
    public String passwordConfirm;
    public String verifyCode;
    public String uuid;

    // Used by the serializer; the first four fields are required, uuid is optional.
    public RegisterInfo(int seen, String username, String password, String passwordConfirm, String verifyCode, String uuid) {
        // Bits 0 to 3 must all be set. Example: input lacking code gives seen = 1 | 2 | 4 | 16 =
        // 23, and 23 & 15 = 7, not 15, so decoding fails with a missing-field exception.
        if (15 != (seen & 15)) {
            RegisterInfo.RegisterInfoSerializer serializer = RegisterInfo.RegisterInfoSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(seen, 15, RegisterInfo.RegisterInfoSerializer.descriptor);
            throw null;
        } else {
            // These four are assigned without a presence check because the mask test above has
            // already established that all four arrived.
            this.username = username;
            this.password = password;
            this.passwordConfirm = passwordConfirm;
            this.verifyCode = verifyCode;
            // uuid is the only optional element, and when absent it becomes "".
            if ((seen & 16) == 0) {
                this.uuid = "";
            } else {
                this.uuid = uuid;
            }

        }
    }

    @Override
    public RecordBuilder toRecord() {
        RecordBuilder builder = new RecordBuilder();
        builder.setName("RegisterInfo");
        builder.addField("username", this.username);
        builder.addField("password", this.password);
        builder.addField("password1", this.passwordConfirm);
        builder.addField("code", this.verifyCode);
        builder.addField("uuid", this.uuid);
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Compares all five fields in declaration order and returns false at the first mismatch.
        if (this == other) {
            return true;
        } else if (!(other instanceof RegisterInfo)) {
            return false;
        } else {
            RegisterInfo info = (RegisterInfo) other;
            if (!Intrinsics.areEqual(this.username, info.username)) {
                return false;
            } else if (!Intrinsics.areEqual(this.password, info.password)) {
                return false;
            } else if (!Intrinsics.areEqual(this.passwordConfirm, info.passwordConfirm)) {
                return false;
            } else if (!Intrinsics.areEqual(this.verifyCode, info.verifyCode)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.uuid, info.uuid);
            }
        }
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the five fields: ((((h(username)*31 + h(password))*31 +
        // h(passwordConfirm))*31 + h(verifyCode))*31 + h(uuid)), with int overflow wrapping
        // around.
        int result = this.username.hashCode() * 31;
        result = (result + this.password.hashCode()) * 31;
        result = (result + this.passwordConfirm.hashCode()) * 31;
        result = (result + this.verifyCode.hashCode()) * 31;
        return result + this.uuid.hashCode();
    }

    @Override
    public String toString() {
        // The labels use the wire names password1 and code, giving for example
        // RegisterInfo(username=a, password=b, password1=b, code=1234, uuid=).
        StringBuilder builder = new StringBuilder().append("RegisterInfo(username=").append(this.username).append(", password=").append(this.password).append(", password1=").append(this.passwordConfirm).append(", code=").append(this.verifyCode).append(", uuid=");
        return builder.append(this.uuid).append(')').toString();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public final KSerializer<RegisterInfo> serializer() {
            return RegisterInfo.RegisterInfoSerializer.INSTANCE;
        }
    }

    public static final class RegisterInfoSerializer implements GeneratedSerializer {
        public static final RegisterInfo.RegisterInfoSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        @Override
        public Object deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String username;
            String verifyCode;
            String password;
            String passwordConfirm;
            String uuid;
            int seen;
            if (input.decodeSequentially()) {
                username = input.decodeStringElement(descriptor, 0);
                password = input.decodeStringElement(descriptor, 1);
                passwordConfirm = input.decodeStringElement(descriptor, 2);
                verifyCode = input.decodeStringElement(descriptor, 3);
                uuid = input.decodeStringElement(descriptor, 4);
                // All five elements were read, so seen is 31 (five set bits), which satisfies the
                // required mask of 15.
                seen = 31;
            } else {
                username = null;
                verifyCode = null;
                password = null;
                passwordConfirm = null;
                uuid = null;
                seen = 0;
                boolean reading = true;
                // Keyed input is read in any order until decodeElementIndex returns -1, and each
                // case sets its element's bit.
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            username = input.decodeStringElement(descriptor, 0);
                            seen |= 1;
                            break;
                        case 1:
                            password = input.decodeStringElement(descriptor, 1);
                            seen |= 2;
                            break;
                        case 2:
                            passwordConfirm = input.decodeStringElement(descriptor, 2);
                            seen |= 4;
                            break;
                        case 3:
                            verifyCode = input.decodeStringElement(descriptor, 3);
                            seen |= 8;
                            break;
                        case 4:
                            uuid = input.decodeStringElement(descriptor, 4);
                            seen |= 16;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(descriptor);
            // The constructor checks seen, so missing required keys are reported here rather than
            // inside the loop.
            return new RegisterInfo(seen, username, password, passwordConfirm, verifyCode, uuid);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            RegisterInfo value = (RegisterInfo) o;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // The four required values are written unconditionally, since the decoder rejects any
            // input that lacks them.
            output.encodeStringElement(descriptor, 0, value.username);
            output.encodeStringElement(descriptor, 1, value.password);
            output.encodeStringElement(descriptor, 2, value.passwordConfirm);
            output.encodeStringElement(descriptor, 3, value.verifyCode);
            // uuid is skipped when it equals its default "", unless the format requests defaults.
            if (output.shouldEncodeElementDefault(descriptor, 4) || !Intrinsics.areEqual(value.uuid, "")) {
                output.encodeStringElement(descriptor, 4, value.uuid);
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
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            RegisterInfo.RegisterInfoSerializer serializer = new RegisterInfo.RegisterInfoSerializer();
            INSTANCE = serializer;
            // Serial name RegisterInfo with five elements. The flag passed to addElement is false
            // for the four required elements and true for uuid.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("RegisterInfo", (GeneratedSerializer) serializer, 5);
            // On the wire, passwordConfirm is keyed password1 and verifyCode is keyed code.
            generatedDescriptor.addElement("username", false);
            generatedDescriptor.addElement("password", false);
            generatedDescriptor.addElement("password1", false);
            generatedDescriptor.addElement("code", false);
            generatedDescriptor.addElement("uuid", true);
            descriptor = (SerialDescriptor) generatedDescriptor;
        }
    }
}
