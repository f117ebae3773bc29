/*
 * Holds one dictionary group made of baseForm, pos, url, posEnum, a list of term strings and a
 * list of Entry objects, and converts it to and from kotlinx.serialization formats under
 * snake_case element names. DictSerializer reads elements in whatever order the format yields them
 * and records each element it sees as a bit in a mask. It then passes the values and the mask to
 * the mask constructor, which puts a default in place of every element that was not seen. Encoding
 * walks the same six indices and leaves out any field still at its default unless the format asks
 * for defaults. Companion.serializer() returns the single serializer instance.
 */
package cn.dortaza.mpp.model.google;

import java.util.List;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.EmptyList;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import unnamed.StringBuilderFactory;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class Dict {
  public static final Companion Companion = new Companion(null);
  /**
   * These fields map to serial indices 0 to 5 in declaration order (base_form, entry, pos, url,
   * pos_enum, terms), and the mask bit for index i is 1 << i.
   */
  public final String baseForm;
  public final List<Entry> entry;
  public final String pos;
  public final String url;
  public final int posEnum;
  public final List<String> terms;

  // mask0 marks which fields were present; absent ones take their defaults
  public Dict(int mask0, String baseForm, List entry, String pos, String url,
      int posEnum, List terms) {
    if ((mask0 & 0) != 0) {
      DictSerializer serializer = Dict.DictSerializer.INSTANCE;
      PluginExceptionsKt.throwMissingFieldException(mask0, 0, Dict.DictSerializer.descriptor);
      throw null;
    } else {
      // For example, a decode that saw only base_form and pos gives mask 1 | 4 = 5, so entry, url,
      // posEnum and terms below take their defaults.
      if ((mask0 & 1) == 0) {
        this.baseForm = "";
      } else {
        this.baseForm = baseForm;
      }

      if ((mask0 & 2) == 0) {
        // A list that is absent becomes Kotlin's shared EmptyList singleton, the same value
        // serialize compares against when deciding whether to write the field.
        this.entry = EmptyList.INSTANCE;
      } else {
        this.entry = entry;
      }

      if ((mask0 & 4) == 0) {
        this.pos = "";
      } else {
        this.pos = pos;
      }

      if ((mask0 & 8) == 0) {
        this.url = "";
      } else {
        this.url = url;
      }

      if ((mask0 & 16) == 0) {
        this.posEnum = 0;
      } else {
        this.posEnum = posEnum;
      }

      if ((mask0 & 32) == 0) {
        this.terms = EmptyList.INSTANCE;
      } else {
        this.terms = terms;
      }

    }
  }

  /**
   * Builds the all-defaults instance, which is equal under equals to one decoded from an object
   * with no elements (mask 0).
   */
  public Dict() {
    List entry = EmptyList.INSTANCE;
    Intrinsics.checkNotNullParameter("", "base_form");
    Intrinsics.checkNotNullParameter(entry, "entry");
    Intrinsics.checkNotNullParameter("", "pos");
    Intrinsics.checkNotNullParameter("", "url");
    Intrinsics.checkNotNullParameter(entry, "terms");
    this.baseForm = "";
    this.entry = entry;
    this.pos = "";
    this.url = "";
    this.posEnum = 0;
    // terms gets the same EmptyList instance already stored in entry; the double cast only changes
    // its static element type.
    this.terms = (List<String>) (List) this.entry;
  }

    /**
     * Compares all six fields in declaration order, and compares lists through List.equals, so
     * lists of different classes with equal elements still match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Dict)) {
            return false;
        } else {
            Dict dict = (Dict)other;
            if (!Intrinsics.areEqual(this.baseForm, dict.baseForm)) {
                return false;
            } else if (!Intrinsics.areEqual(this.entry, dict.entry)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pos, dict.pos)) {
                return false;
            } else if (!Intrinsics.areEqual(this.url, dict.url)) {
                return false;
            } else if (this.posEnum != dict.posEnum) {
                return false;
            } else {
                return Intrinsics.areEqual(this.terms, dict.terms);
            }
        }
    }

    @Override
    public int hashCode() {
        // Starts from baseForm's hash times 31, then adds entry's hash and multiplies by 31 again.
        // With defaults this gives 0 * 31 = 0, then (1 + 0) * 31 = 31, because an empty list
        // hashes to 1. The StringBuilderFactory helpers then fold in the remaining fields.
        int result = this.baseForm.hashCode() * 31;
        result = (this.entry.hashCode() + result) * 31;
        result = StringBuilderFactory.combineHash(this.pos, result, 31);
        result = StringBuilderFactory.combineHash(this.url, result, 31);
        result = StringBuilderFactory.combineIntHash(this.posEnum, result, 31);
        return this.terms.hashCode() + result;
    }

    @Override
    public String toString() {
        // The labels use the serial names (base_form, pos_enum) rather than the Java field names.
        return StringBuilderFactory.newBuilder("Dict(base_form=").append(this.baseForm).append(", entry=").append(this.entry).append(", pos=").append(this.pos).append(", url=").append(this.url).append(", pos_enum=").append(this.posEnum).append(", terms=").append(this.terms).append(')').toString();
    }

  /**
   * Singleton serializer. Element indices used in deserialize, serialize, childSerializers and the
   * descriptor must all agree on the order 0 to 5.
   */
  public static final class DictSerializer implements GeneratedSerializer {
    public static final Dict.DictSerializer INSTANCE;
    public static final SerialDescriptor descriptor;

    @Override
    public Dict deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      String baseForm = null;
      Object entry = null;
      String pos = null;
      String url = null;
      int posEnum = 0;
      Object terms = null;
      int mask;
      // A format that promises every element in index order skips the index loop. All six elements
      // are read and the mask is 63 (binary 111111), so the constructor applies no defaults.
      if (input.decodeSequentially()) {
        baseForm = input.decodeStringElement(desc, 0);
        // Each list element is decoded by EntrySerializer, so Entry's required-element rules apply
        // to every item in entry.
        entry = input.decodeSerializableElement(desc, 1, new ArrayListSerializer<>(Entry.EntrySerializer.INSTANCE), entry);
        pos = input.decodeStringElement(desc, 2);
        url = input.decodeStringElement(desc, 3);
        posEnum = input.decodeIntElement(desc, 4);
        terms = input.decodeSerializableElement(desc, 5, new ArrayListSerializer<>(StringSerializer.INSTANCE), terms);
        mask = 63;
      } else {
        boolean reading = true;
        mask = 0;

        while(reading) {
            // Returns -1 when the structure has no more elements; any index above 5 is rejected
            // with UnknownFieldException.
            int index = input.decodeElementIndex(desc);
            switch(index) {
                case -1 -> reading = false;
                case 0 -> {
                    baseForm = input.decodeStringElement(desc, 0);
                    mask |= 1;
                }
                case 1 -> {
                    entry = input.decodeSerializableElement(desc, 1, new ArrayListSerializer<>(Entry.EntrySerializer.INSTANCE), entry);
                    mask |= 2;
                }
                case 2 -> {
                    pos = input.decodeStringElement(desc, 2);
                    mask |= 4;
                }
                case 3 -> {
                    url = input.decodeStringElement(desc, 3);
                    mask |= 8;
                }
                case 4 -> {
                    posEnum = input.decodeIntElement(desc, 4);
                    mask |= 16;
                }
                case 5 -> {
                    terms = input.decodeSerializableElement(desc, 5, new ArrayListSerializer<>(StringSerializer.INSTANCE), terms);
                    mask |= 32;
                }
                default -> throw new UnknownFieldException(index);
        }
      }
    }
      // Closes the structure before construction, so the decoder has consumed the whole object
      // even when the mask constructor later applies defaults.
      input.endStructure(desc);
    // Elements that were never seen are still null or 0 here; their missing bits make the
    // constructor replace them with defaults.
    return new Dict(mask, baseForm, (List)entry, pos, url, posEnum, (List)terms);
}

    @Override
    public void serialize(Encoder encoder, Object obj) {
        Dict value = (Dict) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        Intrinsics.checkNotNullParameter(value, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(desc, "serialDesc");
        boolean encode = false;
        // The element is written when the format requests defaults through
        // shouldEncodeElementDefault, or when the value differs from its default; otherwise it is
        // left out of the output.
        if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(value.baseForm, "")) {
            encode = true;
        }

        if (encode) {
            output.encodeStringElement(desc, 0, value.baseForm);
        }

        encode = false;
        // Under the List equals contract any empty list equals EmptyList, so an empty ArrayList
        // that came from decoding is left out as well.
        if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(value.entry, EmptyList.INSTANCE)) {
            encode = true;
        }

        if (encode) {
            output.encodeSerializableElement(desc, 1, new ArrayListSerializer(Entry.EntrySerializer.INSTANCE), value.entry);
        }

        encode = false;
        if (output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(value.pos, "")) {
            encode = true;
        }

        if (encode) {
            output.encodeStringElement(desc, 2, value.pos);
        }

        encode = false;
        if (output.shouldEncodeElementDefault(desc, 3) || !Intrinsics.areEqual(value.url, "")) {
            encode = true;
        }

        if (encode) {
            output.encodeStringElement(desc, 3, value.url);
        }

        encode = false;
        // posEnum is written only when it is nonzero or when the format encodes defaults.
        if (output.shouldEncodeElementDefault(desc, 4) || value.posEnum != 0) {
            encode = true;
        }

        if (encode) {
            output.encodeIntElement(desc, 4, value.posEnum);
        }

        encode = false;
        if (output.shouldEncodeElementDefault(desc, 5) || !Intrinsics.areEqual(value.terms, EmptyList.INSTANCE)) {
            encode = true;
        }

        if (encode) {
            output.encodeSerializableElement(desc, 5, new ArrayListSerializer(StringSerializer.INSTANCE), value.terms);
        }

        output.endStructure(desc);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The array order must match descriptor indices 0 to 5; the two list elements get
        // ArrayListSerializer wrappers around their element serializers.
        KSerializer[] serializers = new KSerializer[6];
        int index = 0;
        serializers[index++] = stringSerializer;
        serializers[index++] = new ArrayListSerializer(Entry.EntrySerializer.INSTANCE);
        serializers[index++] = stringSerializer;
        serializers[index++] = stringSerializer;
        serializers[index++] = IntSerializer.INSTANCE;
        serializers[index++] = new ArrayListSerializer(stringSerializer);
        return serializers;
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        DictSerializer instance = new DictSerializer();
        INSTANCE = instance;
        // INSTANCE is assigned before the descriptor is built because the descriptor takes the
        // serializer as an argument. Every element is added with optional set to true, which
        // matches the defaults in the mask constructor.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("Dict", INSTANCE, 6);
        builder.addElement("base_form", true);
        builder.addElement("entry", true);
        builder.addElement("pos", true);
        builder.addElement("url", true);
        builder.addElement("pos_enum", true);
        builder.addElement("terms", true);
        descriptor = builder;
    }
  }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        /**
         * Returns the shared singleton, so every caller encodes and decodes with the same
         * descriptor.
         */
        public final KSerializer<Dict> serializer() {
            return Dict.DictSerializer.INSTANCE;
        }
    }
}
