/*
 * Holds a credential response with a nested Credentials object, expiredTime and startTime as long
 * values, an expiration string and a request id. Its kotlinx.serialization serializer uses the
 * capitalized serial names Credentials, ExpiredTime, StartTime, Expiration and RequestId. Every
 * element is optional: an absent object or string becomes null, an absent long becomes 0, and the
 * encoder skips any field still at that default unless the format asks for defaults. The nested
 * element is decoded and encoded as nullable through Credentials.CredentialsSerializer.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class CredentialResult {


	public static final Companion Companion;
	/**
	 * Null when the Credentials element is absent or decoded as null.
	 */
	public Credentials credentials;
	public long expiredTime;
	public long startTime;
	public String expiration;
	public String requestId;

	// seen1 is a bit mask of the fields present in the decoded input
	public CredentialResult(int seen1, Credentials credentials, long expiredTime, long startTime, String expiration, String requestId) {
		if ((seen1 & 0) != 0) {
			PluginExceptionsKt.throwMissingFieldException(seen1, 0, CredentialResultSerializer.INSTANCE.getDescriptor());
		}
		if ((seen1 & 1) == 0) {
			// Bit 1 is credentials, 2 expiredTime, 4 startTime, 8 expiration and 16 requestId. For
			// example, seen1 = 22 (binary 10110) keeps expiredTime, startTime and requestId and
			// leaves credentials and expiration null.
			this.credentials = null;
		} else {
			this.credentials = credentials;
		}
		if ((seen1 & 2) == 0) {
			// An absent time becomes 0, the same value serialize treats as the default. Without
			// forced defaults, a time of 0 and a missing time therefore encode the same way.
			this.expiredTime = 0;
		} else {
			this.expiredTime = expiredTime;
		}
		if ((seen1 & 4) == 0) {
			this.startTime = 0;
		} else {
			this.startTime = startTime;
		}
		if ((seen1 & 8) == 0) {
			this.expiration = null;
		} else {
			this.expiration = expiration;
		}
		if ((seen1 & 16) == 0) {
			this.requestId = null;
		} else {
			this.requestId = requestId;
		}
	}

	static {
		Companion = new Companion(null);
	}
	/**
	 * Relies on Java field defaults (null references and 0 longs), which match the values the
	 * decoder uses for absent elements.
	 */
	public CredentialResult() {
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}

		public Companion() {
		}

		public final KSerializer<CredentialResult> serializer() {
			return CredentialResultSerializer.INSTANCE;
		}
	}

	public static final class CredentialResultSerializer implements GeneratedSerializer {
		public static final CredentialResultSerializer INSTANCE;
		public static final SerialDescriptor descriptor;

		static {
			INSTANCE = new CredentialResultSerializer();
			// Five elements, all optional. The serial names differ in case from the Java fields,
			// so input keys must use these capitalized names.
			PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.CredentialResult", INSTANCE, 5);
			serialDesc.addElement("Credentials", true);
			serialDesc.addElement("ExpiredTime", true);
			serialDesc.addElement("StartTime", true);
			serialDesc.addElement("Expiration", true);
			serialDesc.addElement("RequestId", true);
			descriptor = (SerialDescriptor) serialDesc;
		}

		@Override
		public Object deserialize(Decoder decoder) {
			int seen;
			long expiredTime;
			String expiration;
			long startTime;
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor descriptor = CredentialResultSerializer.descriptor;
			CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
			String requestId = null;
			// Held as Object and cast to Credentials when the result is built. It starts null, so
			// an element that never appears stays null.
			Object credentials = null;
			if (compositeDecoder.decodeSequentially()) {
				credentials = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Credentials.CredentialsSerializer.INSTANCE, null);
				expiredTime = compositeDecoder.decodeLongElement(descriptor, 1);
				startTime = compositeDecoder.decodeLongElement(descriptor, 2);
				StringSerializer stringSerializer = StringSerializer.INSTANCE;
				expiration = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null);
				requestId = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null);
				// 31 is binary 11111, marking all five elements present.
				seen = 31;
			} else {
				boolean reading = true;
				// The times start at 0 so a missing element leaves 0, which agrees with what the
				// constructor assigns for an unset bit.
				expiredTime = 0;
				startTime = 0;
				int mask = 0;
				Object expirationValue = null;
				while (reading) {
					int index = compositeDecoder.decodeElementIndex(descriptor);
					if (index != -1) {
						if (index == 0) {
							// The previous credentials is passed as the prior value. A decoded
							// null still sets bit 1, so the constructor keeps null.
							credentials = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Credentials.CredentialsSerializer.INSTANCE, credentials);
							mask |= 1;
						} else if (index == 1) {
							expiredTime = compositeDecoder.decodeLongElement(descriptor, 1);
							mask |= 2;
						} else if (index == 2) {
							startTime = compositeDecoder.decodeLongElement(descriptor, 2);
							mask |= 4;
						} else if (index == 3) {
							expirationValue = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, expirationValue);
							mask |= 8;
						} else if (index == 4) {
							requestId = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, requestId);
							mask |= 16;
						} else {
							throw new UnknownFieldException(index);
						}
					} else {
						reading = false;
					}
				}
				seen = mask;
				expiration = (String) expirationValue;
			}
			compositeDecoder.endStructure(descriptor);
			// Casting null to Credentials or String succeeds, so absent nullable elements reach
			// the constructor as null.
			return new CredentialResult(seen, (Credentials) credentials, expiredTime, startTime, expiration, requestId);
		}

		@Override
		public void serialize(Encoder encoder, Object value) {
			CredentialResult self = (CredentialResult) value;
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(self, "value");
			SerialDescriptor descriptor = CredentialResultSerializer.descriptor;
			CompositeEncoder output = encoder.beginStructure(descriptor);
			Intrinsics.checkNotNullParameter(self, "self");
			Intrinsics.checkNotNullParameter(output, "output");
			Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
			// A null credentials is omitted unless defaults are forced; a non-null one is written
			// through CredentialsSerializer.
			if (!(output.shouldEncodeElementDefault(descriptor, (int) 0)) && self.credentials == null) {
			} else {
				output.encodeNullableSerializableElement(descriptor, 0, Credentials.CredentialsSerializer.INSTANCE, self.credentials);
			}
			// For example, an expiredTime of 0 is skipped, while 120 is written as a long.
			if (!(output.shouldEncodeElementDefault(descriptor, (int) 1)) && self.expiredTime == 0) {
			} else {
				output.encodeLongElement(descriptor, 1, self.expiredTime);
			}
			if (!(output.shouldEncodeElementDefault(descriptor, (int) 2)) && self.startTime == 0) {
			} else {
				output.encodeLongElement(descriptor, 2, self.startTime);
			}
			if (!(output.shouldEncodeElementDefault(descriptor, (int) 3)) && self.expiration == null) {
			} else {
				output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, self.expiration);
			}
			if (!(output.shouldEncodeElementDefault(descriptor, (int) 4)) && self.requestId == null) {
			} else {
				output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, self.requestId);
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
			// The order is nullable Credentials, two LongSerializers, then two nullable strings,
			// matching descriptor indices 0 to 4.
			return new KSerializer[]{BuiltinSerializersKt.getNullable(Credentials.CredentialsSerializer.INSTANCE), LongSerializer.INSTANCE, LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
		}

		@Override
		public KSerializer<?>[] typeParametersSerializers() {
			return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
		}
	}
}
