/*
 * Holds a user's language and country together with profile strings (from, to, platform, userName,
 * userId, headImgUrl, openId), and converts them to and from kotlinx.serialization formats and to
 * a RecordBuilder. Every string field defaults to "". On output, the nested serializer writes a
 * field only when it differs from "" or when the format asks for defaults. On input, it records
 * which elements arrived in a bit mask, and the mask-taking constructor fills every absent field
 * with "". Two serial names differ from the Java names (userId is "userID", headImgUrl is
 * "headimgurl"), and toRecord uses those same keys. Equality, hashing and toString look only at
 * language and country, so settings with the same locale compare equal whatever their user fields
 * hold.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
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
import kotlin.text.StringsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import unnamed.Recordable;

@Serializable
public final class UserSetting implements Recordable {
    /**
     * The single companion instance; Companion.serializer() is the entry point for obtaining the
     * serializer, and the null marker argument only selects the constructor that delegates to the
     * no-arg one.
     */
    public static final UserSetting.Companion Companion = new UserSetting.Companion((DefaultConstructorMarker)null);
    /**
     * Fields are public and mutable, so direct writes skip the null checks that setFrom, setTo,
     * setPlatform and setUserName perform.
     */
    public String language;
    public String country;
    public String from;
    public String to;
    public String platform;
    public String userName;
    public String userId;
    public String headImgUrl;
    public String openId;

    /**
     * Delegates with an empty language and country, so a fresh instance has all nine fields set to
     * "" and isIncomplete() returns true because userId has length 0.
     */
    public UserSetting() {
        this("", "");
    }

    // Used by the serializer; each bit of seenMask marks a field that was present in the input.
    public UserSetting(int seenMask, String language, String country, String from, String to, String platform,
            String userName, String userId, String headImgUrl, String openId) {
        if ((seenMask & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 0, UserSettingSerializer.descriptor);
            throw null;
        }
        // Bit i matches descriptor element i: 1 language, 2 country, 4 from, 8 to, 0x10 platform,
        // 0x20 userName, 0x40 userID, 0x80 headimgurl, 0x100 openId. A clear bit means the key was
        // absent, so the argument (still null from deserialize) is ignored and "" is stored. For
        // example, seenMask 0x41 keeps only language and userId.
        if ((seenMask & 1) == 0) {
            this.language = "";
        } else {
            this.language = language;
        }
        if ((seenMask & 2) == 0) {
            this.country = "";
        } else {
            this.country = country;
        }
        if ((seenMask & 4) == 0) {
            this.from = "";
        } else {
            this.from = from;
        }
        if ((seenMask & 8) == 0) {
            this.to = "";
        } else {
            this.to = to;
        }
        if ((seenMask & 0x10) == 0) {
            this.platform = "";
        } else {
            this.platform = platform;
        }
        if ((seenMask & 0x20) == 0) {
            this.userName = "";
        } else {
            this.userName = userName;
        }
        if ((seenMask & 0x40) == 0) {
            this.userId = "";
        } else {
            this.userId = userId;
        }
        if ((seenMask & 0x80) == 0) {
            this.headImgUrl = "";
        } else {
            this.headImgUrl = headImgUrl;
        }
        // 0x100 is the ninth and last bit, so a mask with every field present is 0x1FF, the 511
        // used by the sequential decode path.
        if ((seenMask & 0x100) == 0) {
            this.openId = "";
        } else {
            this.openId = openId;
        }
    }

    /**
     * Throws on a null language or country before any field is set; the other seven fields start
     * as "", the same value serialize treats as the default and omits.
     */
    public UserSetting(String language, String country) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(country, "country");
        this.language = language;
        this.country = country;
        this.from = "";
        this.to = "";
        this.platform = "";
        this.userName = "";
        this.userId = "";
        this.headImgUrl = "";
        this.openId = "";
    }

    /**
     * Builds a new RecordBuilder on every call, named "UserSetting" and holding all nine fields.
     * The keys "userID" and "headimgurl" follow the serial names, not the Java names, and fields
     * are added in a different order from the descriptor.
     */
    @Override
    public RecordBuilder toRecord() {
        RecordBuilder helper = new RecordBuilder();
        helper.setName("UserSetting");
        helper.add("language", this.language);
        helper.add("country", this.country);
        helper.add("headimgurl", this.headImgUrl);
        helper.add("from", this.from);
        helper.add("to", this.to);
        helper.add("platform", this.platform);
        helper.add("userID", this.userId);
        helper.add("userName", this.userName);
        helper.add("openId", this.openId);
        return helper;
    }

    /**
     * Only from, to, platform and userName have setters; each throws on null before the field
     * changes, while the other fields are assigned directly.
     */
    public final void setFrom(String from) {
        Intrinsics.checkNotNullParameter(from, "<set-?>");
        this.from = from;
    }

    public final void setTo(String to) {
        Intrinsics.checkNotNullParameter(to, "<set-?>");
        this.to = to;
    }

    public final void setPlatform(String platform) {
        Intrinsics.checkNotNullParameter(platform, "<set-?>");
        this.platform = platform;
    }

    public final void setUserName(String userName) {
        Intrinsics.checkNotNullParameter(userName, "<set-?>");
        this.userName = userName;
    }

    /**
     * True when any identifying value is missing. userId is tested only for zero length, while
     * country and language must be non-blank, so a userId of " " counts as present but a country
     * of " " makes the setting incomplete. For example, language "en", country "US" and userId ""
     * give true; with userId "42" the result is false.
     */
    public final boolean isIncomplete() {
        return this.userId.length() == 0 || StringsKt.isBlank(this.country) || StringsKt.isBlank(this.language);
    }

    /**
     * Compares only language and country and ignores the other seven fields; this must stay in
     * step with hashCode, which hashes the same two fields.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserSetting)) {
            return false;
        } else {
            UserSetting setting = (UserSetting)other;
            if (!Intrinsics.areEqual(this.language, setting.language)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.country, setting.country);
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, as hash(language) * 31 +
        // hash(country), so settings that are equal always hash alike.
        int result = this.language.hashCode();
        return result * 31 + this.country.hashCode();
    }

    @Override
    public String toString() {
        // Prints only language and country, e.g. "UserSetting(language=en, country=US)"; the user
        // fields never appear.
        StringBuilder builder = new StringBuilder();
        builder.append("UserSetting(language=").append(this.language).append(", country=");
        builder.append(this.country).append(')');
        return builder.toString();
    }

    /**
     * Stateless serializer whose INSTANCE and descriptor are both created in the static block.
     * serialize and deserialize index elements in the descriptor order language, country, from,
     * to, platform, userName, userID, headimgurl, openId, so that order, the mask bits and the
     * constructor must change together.
     */
    public static final class UserSettingSerializer implements GeneratedSerializer {
        public static final UserSetting.UserSettingSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object value) {
            UserSetting setting = (UserSetting)value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(setting, "value");
            SerialDescriptor serialDesc = descriptor;
            // Every element write must come between beginStructure and endStructure, and the index
            // passed with each write is the element's position in the descriptor.
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(setting, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // A field is written when the format asks for defaults or its value differs from the default
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(setting.language, "")) {
                output.encodeStringElement(serialDesc, 0, setting.language);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(setting.country, "")) {
                output.encodeStringElement(serialDesc, 1, setting.country);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(setting.from, "")) {
                output.encodeStringElement(serialDesc, 2, setting.from);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(setting.to, "")) {
                output.encodeStringElement(serialDesc, 3, setting.to);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(setting.platform, "")) {
                output.encodeStringElement(serialDesc, 4, setting.platform);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || !Intrinsics.areEqual(setting.userName, "")) {
                output.encodeStringElement(serialDesc, 5, setting.userName);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || !Intrinsics.areEqual(setting.userId, "")) {
                output.encodeStringElement(serialDesc, 6, setting.userId);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || !Intrinsics.areEqual(setting.headImgUrl, "")) {
                output.encodeStringElement(serialDesc, 7, setting.headImgUrl);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || !Intrinsics.areEqual(setting.openId, "")) {
                output.encodeStringElement(serialDesc, 8, setting.openId);
            }
            // Closes the structure even when every field was skipped as a default, which yields an
            // empty structure in the output.
            output.endStructure(serialDesc);
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            // Locals start as null; a field that never appears keeps null here, and the
            // constructor replaces it with "" because its mask bit stays clear.
            String language = null;
            String country = null;
            String from = null;
            String to = null;
            String platform = null;
            String userName = null;
            String userId = null;
            String headImgUrl = null;
            String openId = null;
            int seenMask = 0;
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // In sequential mode the format delivers every element in descriptor order, so all
            // nine are read by fixed index and the mask is set to 511, all nine bits.
            if (input.decodeSequentially()) {
                language = input.decodeStringElement(serialDesc, 0);
                country = input.decodeStringElement(serialDesc, 1);
                from = input.decodeStringElement(serialDesc, 2);
                to = input.decodeStringElement(serialDesc, 3);
                platform = input.decodeStringElement(serialDesc, 4);
                userName = input.decodeStringElement(serialDesc, 5);
                userId = input.decodeStringElement(serialDesc, 6);
                headImgUrl = input.decodeStringElement(serialDesc, 7);
                openId = input.decodeStringElement(serialDesc, 8);
                seenMask = 511;
            } else {
                boolean reading = true;

                while(reading) {
                    // Otherwise the format reports which element comes next, in any order, and
                    // returns -1 at the end. Each index decodes its value and sets bit 1 << index,
                    // so a repeated key overwrites the earlier value.
                    int index = input.decodeElementIndex(serialDesc);
                    switch(index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            language = input.decodeStringElement(serialDesc, 0);
                            seenMask |= 1;
                            break;
                        case 1:
                            country = input.decodeStringElement(serialDesc, 1);
                            seenMask |= 2;
                            break;
                        case 2:
                            from = input.decodeStringElement(serialDesc, 2);
                            seenMask |= 4;
                            break;
                        case 3:
                            to = input.decodeStringElement(serialDesc, 3);
                            seenMask |= 8;
                            break;
                        case 4:
                            platform = input.decodeStringElement(serialDesc, 4);
                            seenMask |= 16;
                            break;
                        case 5:
                            userName = input.decodeStringElement(serialDesc, 5);
                            seenMask |= 32;
                            break;
                        case 6:
                            userId = input.decodeStringElement(serialDesc, 6);
                            seenMask |= 64;
                            break;
                        case 7:
                            headImgUrl = input.decodeStringElement(serialDesc, 7);
                            seenMask |= 128;
                            break;
                        case 8:
                            openId = input.decodeStringElement(serialDesc, 8);
                            seenMask |= 256;
                            break;
                        default:
                            // An index outside 0..8 aborts decoding with UnknownFieldException
                            // before the structure is closed or an instance is built.
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed before construction, and the constructor then turns absent
            // fields into "". For example, input holding only country "FR" gives seenMask 2 and a
            // setting with country "FR" and every other field "".
            input.endStructure(serialDesc);
            return new UserSetting(seenMask, language, country, from, to, platform, userName, userId, headImgUrl, openId);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One string serializer per element, in descriptor order; the array length of nine
            // must match the element count given to the descriptor.
            return new KSerializer[]{(KSerializer)StringSerializer.INSTANCE, (KSerializer)StringSerializer.INSTANCE, (KSerializer)StringSerializer.INSTANCE, (KSerializer)StringSerializer.INSTANCE, (KSerializer)StringSerializer.INSTANCE, (KSerializer)StringSerializer.INSTANCE, (KSerializer)StringSerializer.INSTANCE, (KSerializer)StringSerializer.INSTANCE, (KSerializer)StringSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            UserSetting.UserSettingSerializer serializer = new UserSetting.UserSettingSerializer();
            INSTANCE = serializer;
            // Declares nine elements, each marked optional by the true flag, which matches the
            // constructor's "" default for any that are missing; elements 6 and 7 carry the serial
            // names "userID" and "headimgurl".
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("UserSetting", (GeneratedSerializer)serializer, 9);
            serialDescriptor.addElement("language", true);
            serialDescriptor.addElement("country", true);
            serialDescriptor.addElement("from", true);
            serialDescriptor.addElement("to", true);
            serialDescriptor.addElement("platform", true);
            serialDescriptor.addElement("userName", true);
            serialDescriptor.addElement("userID", true);
            serialDescriptor.addElement("headimgurl", true);
            serialDescriptor.addElement("openId", true);
            descriptor = (SerialDescriptor)serialDescriptor;
        }
    }

    public static final class Companion {
        /**
         * Returns the one shared serializer; the first access to INSTANCE runs the serializer's
         * static block, which also builds the descriptor.
         */
        public final KSerializer<UserSetting> serializer() {
            return UserSetting.UserSettingSerializer.INSTANCE;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
