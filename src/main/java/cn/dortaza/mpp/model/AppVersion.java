/*
 * Holds app version data (platform, versionCode, upgradeUrl, content and a force flag) along with
 * its kotlinx.serialization serializer. Every element is optional. deserialize records which
 * elements were present in a five-bit mask, bits 0 to 4 in declaration order. The mask constructor
 * sets absent strings to null and an absent force to Boolean.FALSE. serialize leaves out values
 * equal to those defaults unless the format asks for defaults, and the no-argument constructor
 * gives the same defaults.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class AppVersion {

	public static final AppVersion.Companion Companion = new AppVersion.Companion((DefaultConstructorMarker)null);
	public String platform;
	public String versionCode;
	public String upgradeUrl;
	public String content;
	/**
	 * Defaults to FALSE, but it can still be null when the input holds an explicit null.
	 */
	public Boolean force;

	public AppVersion(int seen1, String platform, String versionCode, String upgradeUrl, String content, Boolean force) {
		// ANDing with 0 always gives 0, so this never throws. No element is required.
		if ((seen1 & 0) != 0) {
			PluginExceptionsKt.throwMissingFieldException(seen1, 0, Serializer.descriptor);
			throw null;
		}
		// Example: mask 17 (bits 0 and 4) keeps platform and force, and sets versionCode,
		// upgradeUrl and content to null.
		if ((seen1 & 1) == 0) {
			this.platform = null;
		} else {
			this.platform = platform;
		}
		if ((seen1 & 2) == 0) {
			this.versionCode = null;
		} else {
			this.versionCode = versionCode;
		}
		if ((seen1 & 4) == 0) {
			this.upgradeUrl = null;
		} else {
			this.upgradeUrl = upgradeUrl;
		}
		if ((seen1 & 8) == 0) {
			this.content = null;
		} else {
			this.content = content;
		}
		// 0x10 is bit 4, the force element. When force is absent it becomes FALSE rather than
		// null.
		if ((seen1 & 0x10) == 0) {
			this.force = Boolean.FALSE;
		} else {
			this.force = force;
		}
	}

	/**
	 * The four strings stay null, which matches an object decoded from empty input.
	 */
	public AppVersion() {
		this.force = Boolean.FALSE;
	}

	public static final class Serializer implements GeneratedSerializer {

		public static final AppVersion.Serializer INSTANCE;
		public static final SerialDescriptor descriptor;

		@Override
		public KSerializer<?>[] childSerializers() {
			KSerializer platformSerializer = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
			// There is one nullable serializer per element, in index order 0 to 4.
			return new KSerializer[]{platformSerializer, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
		}

		@Override
		public Object deserialize(Decoder decoder) {
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor desc = descriptor;
			CompositeDecoder reader = decoder.beginStructure(desc);
            boolean reading = true;
            Object platform = null;
            Object versionCode = null;
            Object upgradeUrl = null;
            Object content = null;
            Object force = null;
            int mask = 0;
            // The sequential path reads all five elements. Mask 31 sets bits 0 to 4, so every
            // argument is kept, including nulls.
            if(reader.decodeSequentially()) {
				StringSerializer stringSerializer = StringSerializer.INSTANCE;
				platform = reader.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
				versionCode = reader.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
				upgradeUrl = reader.decodeNullableSerializableElement(desc, 2, stringSerializer, null);
				content = reader.decodeNullableSerializableElement(desc, 3, stringSerializer, null);
				force = reader.decodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, null);
				mask = 31;
            } else {
                // Reads until index -1. Keys may arrive in any order, and any index other than 0
                // to 4 throws.
                while(reading) {
                    int index = reader.decodeElementIndex(desc);
                    switch(index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            platform = reader.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, platform);
							mask |= 1;
                            break;
                        case 1:
                            versionCode = reader.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, versionCode);
							mask |= 2;
                            break;
                        case 2:
                            upgradeUrl = reader.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, upgradeUrl);
							mask |= 4;
                            break;
                        case 3:
                            content = reader.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, content);
							mask |= 8;
                            break;
                        case 4:
                            force = reader.decodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, force);
							mask |= 16;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

			reader.endStructure(desc);
            // The locals hold either null or the decoded values, so these casts match the
            // serializers used for each index.
            return new AppVersion(mask, (String)platform, (String)versionCode, (String)upgradeUrl, (String)content, (Boolean)force);
        }

		@Override
		public void serialize(Encoder encoder, Object value) {
			AppVersion version = (AppVersion) value;
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(version, "value");
			SerialDescriptor desc = descriptor;
			CompositeEncoder output = encoder.beginStructure(desc);
			Intrinsics.checkNotNullParameter(version, "self");
			Intrinsics.checkNotNullParameter(output, "output");
			Intrinsics.checkNotNullParameter(desc, "serialDesc");
			// A null string is written only when defaults are requested. Otherwise it is left out,
			// and decoding restores null through a clear bit.
			if(output.shouldEncodeElementDefault(desc, 0) || version.platform != null) {
				output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, version.platform);
			}
			if(output.shouldEncodeElementDefault(desc, 1) || version.versionCode != null) {
				output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, version.versionCode);
			}
			if(output.shouldEncodeElementDefault(desc, 2) || version.upgradeUrl != null) {
				output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, version.upgradeUrl);
			}
			if(output.shouldEncodeElementDefault(desc, 3) || version.content != null) {
				output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, version.content);
			}
			// areEqual(null, FALSE) is false, so a null force is written, and so is true. Only
			// FALSE is skipped.
			if(output.shouldEncodeElementDefault(desc, 4) || !Intrinsics.areEqual(version.force, Boolean.FALSE)) {
				output.encodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, version.force);
			}
			output.endStructure(desc);
		}

		@Override
		public SerialDescriptor getDescriptor() {
			return descriptor;
		}

		public Serializer() {
		}

		@Override
		public KSerializer<?>[] typeParametersSerializers() {
			return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
		}

		static {
			AppVersion.Serializer serializer = new AppVersion.Serializer();
			INSTANCE = serializer;
			// All five elements are marked optional. Their names become the serial keys.
			PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.AppVersion", serializer, 5);
			builder.addElement("platform", true);
			builder.addElement("versionCode", true);
			builder.addElement("upgradeUrl", true);
			builder.addElement("content", true);
			builder.addElement("force", true);
			descriptor = builder;
		}
	}

	public static final class Companion {

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final KSerializer<AppVersion> serializer() {
			return (KSerializer)AppVersion.Serializer.INSTANCE;
		}

		public Companion() {
		}
	}
}
