/*
 * Represents an error response with a required code and detail and an optional status and title,
 * both defaulting to empty strings, along with its kotlinx.serialization serializer. deserialize
 * collects the elements and a presence mask (bit 0 code, bit 1 detail, bit 2 status, bit 3 title)
 * for the mask constructor. That constructor requires bits 0 and 1 and fills in "" for a missing
 * status or title. The two-argument constructor goes through a constructor whose mask bits pick
 * defaults instead.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import unnamed.StringBuilderFactory;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class BadResponse {

	public static final BadResponse.Companion Companion = new BadResponse.Companion((DefaultConstructorMarker)null);
	public final int code;
	/**
	 * Unlike the other fields, detail is not final and can be reassigned after construction.
	 */
	public String detail;
	public final String status;
	public final String title;

	/**
	 * Example: seen1 = 2 (detail only) gives 2 & 3 = 2, so code is reported missing. seen1 = 3
	 * builds the object with status and title both "".
	 */
	public BadResponse(int seen1, int code, String detail, String status, String title) {
		// code and detail are required
		if (3 != (seen1 & 3)) {
			PluginExceptionsKt.throwMissingFieldException(seen1, 3, Serializer.descriptor);
			throw null;
		}
		this.code = code;
		this.detail = detail;
		if ((seen1 & 4) == 0) {
			this.status = "";
		} else {
			this.status = status;
		}
		if ((seen1 & 8) == 0) {
			this.title = "";
		} else {
			this.title = title;
		}
	}

	// Kotlin callers' form: status and title default to "".
	public BadResponse(int code, String detail) {
		this(code, detail, null, null, 12);
	}

	// The defaults selected by the mask replace the status and title arguments; a clear bit keeps the argument.
	public BadResponse(int code, String detail, String status, String title, int mask) {
		String resolvedTitle = title;
		String resolvedStatus;
		// Bits 4 and 8 have the same values as the presence bits for status and title in the mask
		// constructor, but here the meaning is reversed: a set bit chooses the default.
		if((mask & 4) != 0) {
			resolvedStatus = "";
		} else {
			resolvedStatus = status;
		}

		if((mask & 8) != 0) {
			resolvedTitle = "";
		}

		// With mask 12 (bits 2 and 3 set), status and title both become empty strings and pass
		// these checks; a clear bit keeps the given argument, which must not be null.
		Intrinsics.checkNotNullParameter(detail, "detail");
		Intrinsics.checkNotNullParameter(resolvedStatus, "status");
		Intrinsics.checkNotNullParameter(resolvedTitle, "title");
		this.code = code;
		this.detail = detail;
		this.status = resolvedStatus;
		this.title = resolvedTitle;
    }

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof BadResponse)) {
			return false;
		}
		BadResponse response = (BadResponse) other;
		// Compares all four fields in order and stops at the first that differs.
		if (this.code != response.code) {
			return false;
		}
		if (!Intrinsics.areEqual(this.detail, response.detail)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.status, response.status)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.title, response.title)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Starts with code's hash times 31, passes through StringBuilderFactory.hashStep for
		// detail and then status, and adds title's hash at the end. All four fields feed the
		// result, as in equals.
		int result = Integer.hashCode(this.code) * 31;
		result = StringBuilderFactory.hashStep(this.detail, result, 31);
		result = StringBuilderFactory.hashStep(this.status, result, 31);
		return this.title.hashCode() + result;
	}

	@Override
	public String toString() {
		return StringBuilderFactory.finish(StringBuilderFactory.newBuilder("BadResponse(code=").append(this.code).append(", detail=").append(this.detail).append(", status=").append(this.status)
				.append(", title="), this.title, ')');
	}

	public static final class Serializer implements GeneratedSerializer {

		public static final BadResponse.Serializer INSTANCE;
		public static final SerialDescriptor descriptor;

		@Override
		public KSerializer<?>[] childSerializers() {
			IntSerializer intSerializer = IntSerializer.INSTANCE;
			StringSerializer stringSerializer = StringSerializer.INSTANCE;
			// These are plain, non-nullable serializers, matching the decodeStringElement calls
			// below.
			return new KSerializer[]{intSerializer, stringSerializer, stringSerializer, stringSerializer};
		}

		@Override
		public Object deserialize(Decoder decoder) {
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor desc = descriptor;
			CompositeDecoder reader = decoder.beginStructure(desc);
            int code = 0;
            String detail = null;
            String status = null;
            String title = null;
            int mask = 0;
            // The sequential path reads all four elements in order, and mask 15 marks them all
            // present.
            if(reader.decodeSequentially()) {
                code = reader.decodeIntElement(desc, 0);
                detail = reader.decodeStringElement(desc, 1);
                status = reader.decodeStringElement(desc, 2);
                title = reader.decodeStringElement(desc, 3);
                mask = 15;
            } else {
				boolean reading = true;
                while (reading) {
                    int index = reader.decodeElementIndex(desc);
                    switch(index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            code = reader.decodeIntElement(desc, 0);
							mask |= 1;
                            break;
                        case 1:
                            detail = reader.decodeStringElement(desc, 1);
							mask |= 2;
                            break;
                        case 2:
                            status = reader.decodeStringElement(desc, 2);
							mask |= 4;
                            break;
                        case 3:
                            title = reader.decodeStringElement(desc, 3);
							mask |= 8;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

			reader.endStructure(desc);
            // If code or detail was missing, the constructor throws here. Missing status or title
            // becomes "".
            return new BadResponse(mask, code, detail, status, title);
        }

		@Override
		public void serialize(Encoder encoder, Object value) {
			BadResponse response = (BadResponse) value;
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(response, "value");
			SerialDescriptor desc = descriptor;
			CompositeEncoder output = encoder.beginStructure(desc);
			Intrinsics.checkNotNullParameter(response, "self");
			Intrinsics.checkNotNullParameter(output, "output");
			Intrinsics.checkNotNullParameter(desc, "serialDesc");
			// code and detail are always written.
			output.encodeIntElement(desc, 0, response.code);
			output.encodeStringElement(desc, 1, response.detail);
			// A status equal to "" is left out unless defaults are requested. Decoding then sees
			// bit 2 clear and restores "".
			if(output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(response.status, "")) {
				output.encodeStringElement(desc, 2, response.status);
			}
			if(output.shouldEncodeElementDefault(desc, 3) || !Intrinsics.areEqual(response.title, "")) {
				output.encodeStringElement(desc, 3, response.title);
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
			BadResponse.Serializer serializer = new BadResponse.Serializer();
			INSTANCE = serializer;
			PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.BadResponse", serializer, 4);
			// code and detail are marked required; status and title are optional.
			builder.addElement("code", false);
			builder.addElement("detail", false);
			builder.addElement("status", true);
			builder.addElement("title", true);
			descriptor = builder;
		}
	}

	public static final class Companion {

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final KSerializer<BadResponse> serializer() {
			return (KSerializer)BadResponse.Serializer.INSTANCE;
		}

		public Companion() {
		}
	}
}
