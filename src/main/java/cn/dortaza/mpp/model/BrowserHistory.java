/*
 * Holds a browser history entry and its kotlinx.serialization serializer. The serializer maps the
 * four string fields to the serial names id, url, create_time and title under the descriptor name
 * "history". BrowserHistorySerializer.deserialize collects the decoded values and a presence mask,
 * then passes both to the masked constructor, which fills each absent field with an empty string.
 * serialize writes each string field but skips one that still holds the empty default unless the
 * output format asks for defaults. selected is not in the descriptor, so it is never written and
 * is false after decoding.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class BrowserHistory {

	/**
	 * Created in the static block; its serializer() returns the single BrowserHistorySerializer
	 * instance.
	 */
	public static final Companion Companion;

	public String id;

	public String url;

	public String createTime;

	public String title;

	/**
	 * No descriptor element maps to this field, so it does not survive a serialization round trip.
	 */
	public boolean selected;

	// seen1 is a bit mask of the fields present in the decoded input
	public BrowserHistory(int seen1, String id, String url, String createTime, String title) {
		if ((0 & seen1) != 0) {
			PluginExceptionsKt.throwMissingFieldException(seen1, 0, BrowserHistorySerializer.INSTANCE.getDescriptor());
		}
		// Bit 1 is element 0 (id), bit 2 is url, bit 4 is createTime and bit 8 is title. For
		// example, seen1 = 5 (binary 0101) takes id and createTime from the input and sets url and
		// title to "".
		if ((seen1 & 1) == 0) {
			this.id = "";
		} else {
			this.id = id;
		}
		if ((seen1 & 2) == 0) {
			this.url = "";
		} else {
			this.url = url;
		}
		if ((seen1 & 4) == 0) {
			this.createTime = "";
		} else {
			this.createTime = createTime;
		}
		if ((seen1 & 8) == 0) {
			this.title = "";
		} else {
			this.title = title;
		}
		this.selected = false;
	}

	static {
		Companion = new Companion(null);
	}

	/**
	 * Lets code build an entry directly. Each string starts as the same empty default the decoder
	 * uses, and selected keeps Java's default of false.
	 */
	public BrowserHistory() {
		this.id = "";
		this.url = "";
		this.createTime = "";
		this.title = "";
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}

		public Companion() {
		}

		public final KSerializer<BrowserHistory> serializer() {
			return BrowserHistorySerializer.INSTANCE;
		}
	}

	public static final class BrowserHistorySerializer implements GeneratedSerializer {
		public static final BrowserHistorySerializer INSTANCE;
		public static final SerialDescriptor descriptor;

		static {
			INSTANCE = new BrowserHistorySerializer();
			// The element count 4 must match the addElement calls below, and their order fixes the
			// indices used by decodeStringElement and encodeStringElement. Passing true marks each
			// element optional, which is why the constructor fills in defaults instead of
			// throwing.
			PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("history", INSTANCE, 4);
			serialDesc.addElement("id", true);
			serialDesc.addElement("url", true);
			serialDesc.addElement("create_time", true);
			serialDesc.addElement("title", true);
			descriptor = (SerialDescriptor) serialDesc;
		}

		@Override
		public Object deserialize(Decoder decoder) {
			int seen;
			String title;
			String createTime;
			String id;
			String url;
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor descriptor = BrowserHistorySerializer.descriptor;
			CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
			// In sequential mode the decoder supplies all four elements in index order, so the
			// mask is 15 (all bits set) and every field comes from the input.
			if (compositeDecoder.decodeSequentially()) {
				id = compositeDecoder.decodeStringElement(descriptor, 0);
				url = compositeDecoder.decodeStringElement(descriptor, 1);
				createTime = compositeDecoder.decodeStringElement(descriptor, 2);
				title = compositeDecoder.decodeStringElement(descriptor, 3);
				seen = 15;
			} else {
				boolean reading = true;
				int mask = 0;
				String urlValue = null;
				String idValue = null;
				String createTimeValue = null;
				String titleValue = null;
				while (reading) {
					// Here elements may arrive in any order or not at all. Each index read sets
					// its bit, -1 ends the loop, and an index outside 0..3 raises
					// UnknownFieldException. A repeated index overwrites the earlier value.
					int index = compositeDecoder.decodeElementIndex(descriptor);
					if (index != -1) {
						if (index == 0) {
							idValue = compositeDecoder.decodeStringElement(descriptor, 0);
							mask |= 1;
						} else if (index == 1) {
							urlValue = compositeDecoder.decodeStringElement(descriptor, 1);
							mask |= 2;
						} else if (index == 2) {
							createTimeValue = compositeDecoder.decodeStringElement(descriptor, 2);
							mask |= 4;
						} else if (index == 3) {
							titleValue = compositeDecoder.decodeStringElement(descriptor, 3);
							mask |= 8;
						} else {
							throw new UnknownFieldException(index);
						}
					} else {
						reading = false;
					}
				}
				seen = mask;
				id = idValue;
				url = urlValue;
				createTime = createTimeValue;
				title = titleValue;
			}
			// The structure is closed after the last element is read and before the object is
			// built from the collected values.
			compositeDecoder.endStructure(descriptor);
			return new BrowserHistory(seen, id, url, createTime, title);
		}

		@Override
		public void serialize(Encoder encoder, Object value) {
			BrowserHistory self = (BrowserHistory) value;
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(self, "value");
			SerialDescriptor descriptor = BrowserHistorySerializer.descriptor;
			CompositeEncoder output = encoder.beginStructure(descriptor);
			Intrinsics.checkNotNullParameter(self, "self");
			Intrinsics.checkNotNullParameter(output, "output");
			Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
			// The element is left out only when the format does not force defaults and the value
			// equals "". So an id of "" is dropped, while "a1" is written.
			if (!(output.shouldEncodeElementDefault(descriptor, (int) 0)) && Intrinsics.areEqual(self.id, "")) {
			} else {
				output.encodeStringElement(descriptor, 0, self.id);
			}
			if (!(output.shouldEncodeElementDefault(descriptor, (int) 1)) && Intrinsics.areEqual(self.url, "")) {
			} else {
				output.encodeStringElement(descriptor, 1, self.url);
			}
			if (!(output.shouldEncodeElementDefault(descriptor, (int) 2)) && Intrinsics.areEqual(self.createTime, "")) {
			} else {
				output.encodeStringElement(descriptor, 2, self.createTime);
			}
			if (!(output.shouldEncodeElementDefault(descriptor, (int) 3)) && Intrinsics.areEqual(self.title, "")) {
			} else {
				output.encodeStringElement(descriptor, 3, self.title);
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
			return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer};
		}

		@Override
		public KSerializer<?>[] typeParametersSerializers() {
			return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
		}
	}
}
