/*
 * Describes a speech voice by language name and code, voice name, gender and two engine flags, and
 * converts it to and from kotlinx.serialization formats through VoiceSerializer. All six elements
 * are optional. serialize writes an element only when the format asks for defaults or the value
 * differs from its default. deserialize reads whatever elements arrive and sets one mask bit per
 * element index. The seven-argument constructor then takes each flagged field from its argument
 * and gives the rest the same defaults as the no-argument constructor.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.Serializable;

@Serializable
public final class Voice {

    public static final Companion Companion = new Companion(null);
    public String languageName;
    public String languageCode;
    public String name;
    public String gender;
    public boolean neural;
    public boolean standard;

    /**
     * These defaults are null for the three nullable strings, "" for name and false for both
     * flags. serialize's skip checks and the mask constructor use the same values, so all three
     * places must stay in step.
     */
    public Voice() {
        this.languageName = null;
        this.languageCode = null;
        this.name = "";
        this.gender = null;
        this.neural = false;
        this.standard = false;
    }

    /**
     * Only the standard flag decides: true gives "standard" and false gives "neural". A voice with
     * both flags false therefore still reports "neural", and the neural field is never read here.
     */
    public final String engineType() {
        return this.standard ? "standard" : "neural";
    }

    public static final class VoiceSerializer implements GeneratedSerializer {
        public static final VoiceSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            VoiceSerializer voiceSerializer = new VoiceSerializer();
            INSTANCE = voiceSerializer;
            // The serial name is the fully qualified class name, with six elements whose order
            // fixes the indices used below.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.Voice", voiceSerializer, 6);
            // true marks each element optional, so an absent element takes its default instead of
            // failing.
            pluginGeneratedSerialDescriptor.addElement("languageName", true);
            pluginGeneratedSerialDescriptor.addElement("languageCode", true);
            pluginGeneratedSerialDescriptor.addElement("name", true);
            pluginGeneratedSerialDescriptor.addElement("gender", true);
            pluginGeneratedSerialDescriptor.addElement("neural", true);
            pluginGeneratedSerialDescriptor.addElement("standard", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Order matches element indices 0-5; the three strings other than name are wrapped
            // with getNullable because their fields may hold null, while name and both booleans
            // are non-null.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            Voice voice = (Voice) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(voice, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(voice, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // Each element is skipped while it holds its default unless the format asks for
            // defaults. For example, a fresh Voice() writes nothing under a format that omits
            // defaults, and one with only standard set to true writes just element 5.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || voice.languageName != null) {
                // Nullable elements go through encodeNullableSerializableElement with
                // StringSerializer, so a null can still be written when defaults are encoded.
                output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, voice.languageName);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || voice.languageCode != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, voice.languageCode);
            }
            // name's default is "", compared with Intrinsics.areEqual, so any non-empty name is
            // written.
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(voice.name, "")) {
                output.encodeStringElement(serialDescriptor, 2, voice.name);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || voice.gender != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, voice.gender);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || voice.neural) {
                output.encodeBooleanElement(serialDescriptor, 4, voice.neural);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 5) || voice.standard) {
                output.encodeBooleanElement(serialDescriptor, 5, voice.standard);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public Object deserialize(Decoder decoder) {
            // Starts as null because the loop below passes the current value back as the previous
            // value on each decode of element 0.
            Object languageName = null;
            Object languageCode;
            String name;
            Object gender;
            boolean neural;
            boolean standard;
            int mask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder reader = decoder.beginStructure(serialDescriptor);
            // In sequential mode all six elements arrive in order, so mask 63 (binary 111111)
            // marks every one as present.
            if (reader.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                languageName = reader.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, null);
                languageCode = reader.decodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, null);
                name = reader.decodeStringElement(serialDescriptor, 2);
                gender = reader.decodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, null);
                neural = reader.decodeBooleanElement(serialDescriptor, 4);
                standard = reader.decodeBooleanElement(serialDescriptor, 5);
                mask = 63;
            } else {
                // Start values for elements that may never appear; their mask bits stay clear, so
                // the constructor replaces them, and a null name, for example, becomes "".
                languageCode = null;
                name = null;
                gender = null;
                boolean reading = true;
                neural = false;
                standard = false;
                mask = 0;
                while (reading) {
                    // -1 ends the structure. Each index 0-5 decodes one element and sets bit 1 <<
                    // index; for example, index 3 sets 8. A repeated element overwrites the
                    // earlier value and sets the same bit again.
                    int index = reader.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            languageName = reader.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, languageName);
                            mask |= 1;
                            break;
                        case 1:
                            languageCode = reader.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, languageCode);
                            mask |= 2;
                            break;
                        case 2:
                            name = reader.decodeStringElement(serialDescriptor, 2);
                            mask |= 4;
                            break;
                        case 3:
                            gender = reader.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, gender);
                            mask |= 8;
                            break;
                        case 4:
                            neural = reader.decodeBooleanElement(serialDescriptor, 4);
                            mask |= 16;
                            break;
                        case 5:
                            standard = reader.decodeBooleanElement(serialDescriptor, 5);
                            mask |= 32;
                            break;
                        default:
                            // Any other index throws UnknownFieldException instead of being
                            // skipped.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            reader.endStructure(serialDescriptor);
            // The casts are needed because the nullable decodes return Object; the constructor
            // then applies the mask, so absent elements get defaults.
            return new Voice(mask, (String) languageName, (String) languageCode, name, (String) gender, neural, standard);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public final KSerializer<Voice> serializer() {
            return VoiceSerializer.INSTANCE;
        }
    }

    // Used by the serializer; fields whose mask bit is unset get their defaults.
    public Voice(int mask, String str, String str2, String str3, String str4, boolean z, boolean z2) {
        // No element is required, so the required mask is 0; mask & 0 is always 0 and this branch
        // never runs.
        if ((mask & 0) != 0) {
            VoiceSerializer voiceSerializer = VoiceSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(mask, 0, VoiceSerializer.descriptor);
            throw null;
        }
        // Each bit chooses between the argument and the default. For example, mask 36 (bits 4 and
        // 32) keeps name and standard from the arguments and resets the other four fields.
        if ((mask & 1) == 0) {
            this.languageName = null;
        } else {
            this.languageName = str;
        }
        if ((mask & 2) == 0) {
            this.languageCode = null;
        } else {
            this.languageCode = str2;
        }
        if ((mask & 4) == 0) {
            this.name = "";
        } else {
            this.name = str3;
        }
        if ((mask & 8) == 0) {
            this.gender = null;
        } else {
            this.gender = str4;
        }
        if ((mask & 16) == 0) {
            this.neural = false;
        } else {
            this.neural = z;
        }
        if ((mask & 32) == 0) {
            this.standard = false;
        } else {
            this.standard = z2;
        }
    }
}
