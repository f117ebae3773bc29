/*
 * Holds four strings (an id, a username, a password and a uuid), converted to and from
 * kotlinx.serialization formats under the serial name "UserInfo" and also exposed through
 * Recordable.toRecord(). Only username and password are required. deserialize collects a four-bit
 * mask of the elements read, and the constructor throws unless both of their bits are set, filling
 * a missing id or uuid with "". serialize always writes the two required strings and writes the
 * other two only when non-empty or when the format asks for defaults. equals, hashCode, toString
 * and toRecord use only the id, username and password.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.RecordBuilder;
import unnamed.Recordable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class UserInfo implements Recordable {

    /**
     * Serialized as "userID"; optional, defaults to "".
     */
    public String userId;
    public String username;
    public String password;
    /**
     * Optional and defaults to ""; it takes no part in equals, hashCode, toString or the record.
     */
    public String uuid;

    public static final Companion Companion = new Companion(null);
    /**
     * Mask bits: 1 userID, 2 username, 4 password, 8 uuid. Example: username and password only
     * gives seen0 = 6, and 6 & 6 = 6, so construction goes on with userId and uuid set to "".
     * Username alone gives 2 & 6 = 2, and the call below throws MissingFieldException.
     */
    public UserInfo(int seen0, String userid, String username, String password, String uuid) {
        // username and password are required
        if (6 != (seen0 & 6)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 6, $serializer.INSTANCE.descriptor);
            // Never reached, because the call above throws; it only ends the path for Java's flow
            // analysis.
            throw null;
        }

        if ((seen0 & 1) == 0) {
            this.userId = "";
        } else {
            this.userId = userid;
        }
        this.username = username;
        this.password = password;

        if ((seen0 & 8) == 0) {
            this.uuid = "";
        } else {
            this.uuid = uuid;
        }

    }

    /**
     * Builds a new RecordBuilder named "UserInfo" with entries keyed userID, username and
     * password; uuid is not added.
     */
    @Override
    public RecordBuilder
    toRecord() {
        RecordBuilder
            result = new RecordBuilder();

        result.setName("UserInfo");
        result.put("userID", userId);
        result.put("username", username);
        result.put("password", password);

        return result;
    }


    /**
     * Two objects that differ only in uuid compare equal; string comparison is null-safe through
     * Intrinsics.areEqual.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserInfo)) return false;
        UserInfo userInfo = (UserInfo) other;

        if (!Intrinsics.areEqual(userId, userInfo.userId)) return false;
        if (!Intrinsics.areEqual(username, userInfo.username)) return false;
        if (!Intrinsics.areEqual(password, userInfo.password)) return false;
        return true;
    }


    /**
     * Uses the same three fields as equals, so equal objects hash alike; a null stored in any of
     * them throws NullPointerException here.
     */
    public int hashCode() {
        int result;
        result = userId.hashCode();
        result = 31 * result + username.hashCode();
        result = 31 * result + password.hashCode();
        return result;
    }


    public String toString() {
        return "UserInfo(userID=" + userId + ", username=" + username + ", password=" + password + ')';
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}

        public final KSerializer<UserInfo> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public final static class $serializer implements GeneratedSerializer {
        public $serializer() { }
        public final static UserInfo.$serializer INSTANCE;
        public final static SerialDescriptor descriptor;

        static {
            $serializer STATIC_$serializer_INSTANCE = new UserInfo.$serializer();
            INSTANCE = STATIC_$serializer_INSTANCE;
            // Elements 0 and 3 are optional (true), and 1 and 2 are required (false), which
            // matches the constructor's required mask of 6.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("UserInfo", (GeneratedSerializer<?>)STATIC_$serializer_INSTANCE, 4);
            ((PluginGeneratedSerialDescriptor)serialDesc).addElement("userID", true);
            ((PluginGeneratedSerialDescriptor)serialDesc).addElement("username", false);
            ((PluginGeneratedSerialDescriptor)serialDesc).addElement("password", false);
            ((PluginGeneratedSerialDescriptor)serialDesc).addElement("uuid", true);
            descriptor = (SerialDescriptor)serialDesc;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            int seen0;
            int index;
            // location carries the uuid element and is passed to the constructor as its last
            // argument.
            String id, location, username, password;
            // Formats that read in descriptor order supply all four strings, so the mask is set to
            // 15 and the required check always passes.
            if (input.decodeSequentially()) {
                id = input.decodeStringElement(serialDesc, 0);
                username = input.decodeStringElement(serialDesc, 1);
                password = input.decodeStringElement(serialDesc, 2);
                location = input.decodeStringElement(serialDesc, 3);
                seen0 = 15;
            } else {
                id = null;
                username = null;
                location = null;
                password = null;
                seen0 = 0;
                boolean unfinished = true;
                while (unfinished) {
                    // Other formats report the next index. -1 ends the loop, and an index above 3
                    // raises UnknownFieldException. Elements left unread keep null here, and the
                    // constructor replaces them with "" or rejects them.
                    index = input.decodeElementIndex(serialDesc);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index != 3) {
                                        throw new UnknownFieldException(index);
                                    }
                                    location = input.decodeStringElement(serialDesc, 3);
                                    seen0 |= 8;
                                } else {
                                    password = input.decodeStringElement(serialDesc, 2);
                                    seen0 |= 4;
                                }
                            } else {
                                username = input.decodeStringElement(serialDesc, 1);
                                seen0 |= 2;
                            }
                        } else {
                            id = input.decodeStringElement(serialDesc, 0);
                            seen0 |= 1;
                        }
                    } else {
                        unfinished = false;
                    }
                }
            }
            input.endStructure(serialDesc);
            // Argument order follows the constructor: id, username, password, then uuid.
            return new UserInfo(seen0, id, username, password, location);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            UserInfo value = (UserInfo) obj;
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // optional fields are written only when not default or when the format asks for them
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(value.userId, "")) {
                output.encodeStringElement(serialDesc, 0, value.userId);
            }
            // No default check: these two elements are required, so they are always written, even
            // when empty.
            output.encodeStringElement(serialDesc, 1, value.username);
            output.encodeStringElement(serialDesc, 2, value.password);
            if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(value.uuid, "")) {
                output.encodeStringElement(serialDesc, 3, value.uuid);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Four string serializers, one per element index.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
