/*
 * Holds a category with string id, icon and title and an int lang, plus its kotlinx.serialization
 * serializer. Unlike BrowserHistory, all four elements are required, so decoding fails with a
 * missing-field exception when any of the four presence bits is absent. The serializer reads
 * elements into locals and passes them with the mask to the masked constructor, which is the
 * class's single constructor. Encoding writes all four fields in index order, with no default
 * skipping.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.IntSerializer;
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
public final class Category {

	public static final Companion Companion;
	public String id;
	public String icon;
	public String title;
	public int lang;

	// seen1 is a bit mask of the fields present in the decoded input; all four are required
	public Category(int seen1, String id, String icon, String title, int lang) {
		// The masked value must equal 15. For example, input lacking icon gives seen1 = 13 (binary
		// 1101); 13 & 15 = 13, which is not 15, so the exception reports the absent element from
		// the descriptor.
		if (15 != (seen1 & 15)) {
			PluginExceptionsKt.throwMissingFieldException(seen1, 15, CategorySerializer.descriptor);
		}
		this.id = id;
		this.icon = icon;
		this.title = title;
		this.lang = lang;
	}

	static {
		Companion = new Companion(null);
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}

		public Companion() {
		}

		public final KSerializer<Category> serializer() {
			return CategorySerializer.INSTANCE;
		}
	}

	public static final class CategorySerializer implements GeneratedSerializer {
		public static final CategorySerializer INSTANCE;
		public static final SerialDescriptor descriptor;

		static {
			INSTANCE = new CategorySerializer();
			// The serial name is the fully qualified class name. Passing false marks every element
			// required, which matches the constructor's check for all four bits.
			PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.Category", INSTANCE, 4);
			serialDesc.addElement("id", false);
			serialDesc.addElement("icon", false);
			serialDesc.addElement("title", false);
			serialDesc.addElement("lang", false);
			descriptor = (SerialDescriptor) serialDesc;
		}

		@Override
		public Object deserialize(Decoder decoder) {
			int seen;
			int lang;
			String title;
			String icon;
			String id;
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor descriptor = CategorySerializer.descriptor;
			CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
			if (compositeDecoder.decodeSequentially()) {
				id = compositeDecoder.decodeStringElement(descriptor, 0);
				icon = compositeDecoder.decodeStringElement(descriptor, 1);
				title = compositeDecoder.decodeStringElement(descriptor, 2);
				// lang is element 3 and is read as an int; the other three elements are strings.
				lang = compositeDecoder.decodeIntElement(descriptor, 3);
				seen = 15;
			} else {
				boolean reading = true;
				// The placeholders 0 and null reach the constructor only for elements whose bit
				// stays unset, and in that case the constructor throws before assigning any field.
				int langValue = 0;
				int mask = 0;
				String idValue = null;
				String titleValue = null;
				String iconValue = null;
				while (reading) {
					// Elements may come in any order. -1 ends the loop, an index outside 0..3
					// raises UnknownFieldException, and a repeated index overwrites its earlier
					// value.
					int index = compositeDecoder.decodeElementIndex(descriptor);
					if (index != -1) {
						if (index == 0) {
							idValue = compositeDecoder.decodeStringElement(descriptor, 0);
							mask |= 1;
						} else if (index == 1) {
							iconValue = compositeDecoder.decodeStringElement(descriptor, 1);
							mask |= 2;
						} else if (index == 2) {
							titleValue = compositeDecoder.decodeStringElement(descriptor, 2);
							mask |= 4;
						} else if (index == 3) {
							langValue = compositeDecoder.decodeIntElement(descriptor, 3);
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
				icon = iconValue;
				title = titleValue;
				lang = langValue;
			}
			compositeDecoder.endStructure(descriptor);
			return new Category(seen, id, icon, title, lang);
		}

		@Override
		public void serialize(Encoder encoder, Object value) {
			Category self = (Category) value;
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(self, "value");
			SerialDescriptor descriptor = CategorySerializer.descriptor;
			CompositeEncoder output = encoder.beginStructure(descriptor);
			Intrinsics.checkNotNullParameter(self, "self");
			Intrinsics.checkNotNullParameter(output, "output");
			Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
			// None of these elements has a default, so each field is written unconditionally, with
			// lang encoded as an int.
			output.encodeStringElement(descriptor, 0, self.id);
			output.encodeStringElement(descriptor, 1, self.icon);
			output.encodeStringElement(descriptor, 2, self.title);
			output.encodeIntElement(descriptor, 3, self.lang);
			output.endStructure(descriptor);
		}

		@Override
		public SerialDescriptor getDescriptor() {
			return descriptor;
		}

		@Override
		public KSerializer<?>[] childSerializers() {
			// Three StringSerializers and an IntSerializer, in the same index order as the
			// descriptor elements.
			StringSerializer stringSerializer = StringSerializer.INSTANCE;
			return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, IntSerializer.INSTANCE};
		}

		@Override
		public KSerializer<?>[] typeParametersSerializers() {
			return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
		}
	}
}
