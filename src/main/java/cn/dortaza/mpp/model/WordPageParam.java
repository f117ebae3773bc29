/*
 * Holds the query parameters for one page of words and converts them to and from
 * kotlinx.serialization formats. Seven fields are serialized, and each has a default: the current
 * clock time, "all", null, "desc", null, 20 and 0. requestId is not among them and is left out of
 * equals, hashCode and toString. The nested Serializer records each field it finds as a bit of a
 * mask and passes that mask to the masked constructor, which uses defaults for the clear bits. On
 * output it skips fields equal to their defaults unless the encoder asks for them, and
 * Companion.serializer hands out the single Serializer instance.
 */
package cn.dortaza.mpp.model;

import java.util.List;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import unnamed.StringBuilderFactory;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class WordPageParam {
  public static final Companion Companion = new Companion(null);
  /**
   * When not supplied, this defaults to System.currentTimeMillis() read at construction or
   * decoding, so two default instances made in different milliseconds compare unequal.
   */
  public long lastModifyTime;
  public String language;
  public String prefix;
  public String sort;
  /**
   * Null is the default, and the list is encoded through a nullable list-of-Long serializer.
   */
  public List<Long> selectedDate;
  /**
   * Final, so only the constructors set it; it is 20 when not supplied.
   */
  public final int limit;
  public int offset;
  /** Id of the word-list page load this query belongs to (not serialized). */
  public String requestId;

  // Used by the serializer; each bit of mask marks a field that was present in the input.
  public WordPageParam(int mask, long lastModifyTime, String language, String prefix, String sort, List selectedDate, int limit, int offset) {
    if ((mask & 0) != 0) {
      Serializer serializer = Serializer.INSTANCE;
      PluginExceptionsKt.throwMissingFieldException(mask, 0, Serializer.descriptor);
      throw null;
    }
    // In this constructor a set bit keeps the decoded argument and a clear bit takes the default,
    // the reverse of the other masked constructor. For mask 0x60, only limit and offset come from
    // the arguments; language becomes "all", sort "desc", prefix and selectedDate null, and
    // lastModifyTime the clock reading.
    this.lastModifyTime = (mask & 1) == 0 ? System.currentTimeMillis() : lastModifyTime;
    if ((mask & 2) == 0) {
      this.language = "all";
    } else {
      this.language = language;
    }
    if ((mask & 4) == 0) {
      this.prefix = null;
    } else {
      this.prefix = prefix;
    }
    if ((mask & 8) == 0) {
      this.sort = "desc";
    } else {
      this.sort = sort;
    }
    if ((mask & 0x10) == 0) {
      this.selectedDate = null;
    } else {
      this.selectedDate = selectedDate;
    }
    if ((mask & 0x20) == 0) {
      this.limit = 20;
    } else {
      this.limit = limit;
    }
    if ((mask & 0x40) == 0) {
      this.offset = 0;
    } else {
      this.offset = offset;
    }
  }

  // Fills in the defaults selected by mask.
  public WordPageParam(long lastModifyTime, String language, String prefix, String sort, List selectedDate, int limit, int offset, int mask) {
    // Here a set bit means use the default and ignore the passed value. The bits are 1 time, 2
    // language, 4 prefix, 8 sort, 0x10 selectedDate, 0x20 limit and 0x40 offset.
    if ((mask & 1) != 0) {
      lastModifyTime = System.currentTimeMillis();
    }
    String sortValue;
    if ((mask & 8) != 0) {
      sortValue = "desc";
    } else {
      sortValue = sort;
    }
    // sort is resolved before this check, so a null sort is accepted only when bit 8 supplies
    // "desc"; otherwise the check throws. language gets no such check and may end up null.
    Intrinsics.checkNotNullParameter(sortValue, "sort");
    String languageValue = (mask & 2) != 0 ? "all" : language;
    int prefixBit = mask & 4;
    int selectedDateBit = mask & 0x10;
    int limitValue = (mask & 0x20) != 0 ? 20 : limit;
    int offsetValue = (mask & 0x40) != 0 ? 0 : offset;
    this.lastModifyTime = lastModifyTime;
    this.language = languageValue;
    this.prefix = prefixBit != 0 ? null : prefix;
    this.sort = sortValue;
    this.selectedDate = selectedDateBit != 0 ? null : selectedDate;
    this.limit = limitValue;
    this.offset = offsetValue;
  }

  /**
   * Passes 127, with all seven bits set, so every field takes its default and the placeholder
   * arguments 0L, null and 0 are discarded.
   */
  public WordPageParam() {
    this(0L, null, null, null, null, 0, 0, 127);
  }

  /**
   * Compares the seven serialized fields in declaration order, using null-safe comparison for the
   * reference fields.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof WordPageParam)) {
      return false;
    }
    WordPageParam param = (WordPageParam) other;
    if (lastModifyTime != param.lastModifyTime) {
      return false;
    }
    if (!Intrinsics.areEqual(language, param.language)) {
      return false;
    }
    if (!Intrinsics.areEqual(prefix, param.prefix)) {
      return false;
    }
    if (!Intrinsics.areEqual(sort, param.sort)) {
      return false;
    }
    if (!Intrinsics.areEqual(selectedDate, param.selectedDate)) {
      return false;
    }
    if (limit != param.limit) {
      return false;
    }
    return offset == param.offset;
  }

  /**
   * Folds the same seven fields as equals into a running value with multiplier 31, so equal
   * instances hash alike. A null language, prefix or selectedDate counts as 0.
   */
  @Override
  public int hashCode() {
    int afterTime = Long.hashCode(lastModifyTime) * 31;
    String language = this.language;
    int afterLanguage = (afterTime + (language == null ? 0 : language.hashCode())) * 31;
    String prefix = this.prefix;
    int afterPrefix = (afterLanguage + (prefix == null ? 0 : prefix.hashCode())) * 31;
    int afterSort = StringBuilderFactory.hashString(sort, afterPrefix, 31);
    List<Long> selectedDate = this.selectedDate;
    int afterSelectedDate = (afterSort + (selectedDate != null ? selectedDate.hashCode() : 0)) * 31;
    int afterLimit = StringBuilderFactory.hashInt(limit, afterSelectedDate, 31);
    return Integer.hashCode(offset) + afterLimit;
  }

  /**
   * Lists the seven serialized fields in declaration order inside WordPageParam(...).
   */
  @Override
  public String toString() {
    return StringBuilderFactory.appendIntAndBuild(StringBuilderFactory.create("WordPageParam(lastModifyTime=").append(lastModifyTime).append(", language=").append(language)
        .append(", prefix=").append(prefix).append(", sort=").append(sort).append(", selectedDate=").append(selectedDate)
        .append(", limit=").append(limit).append(", offset="), offset, ')');
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}

    public Companion() {}

    public final KSerializer<WordPageParam> serializer() {
      return Serializer.INSTANCE;
    }
  }

  /**
   * Singleton serializer whose element indices 0 to 6 follow the field order and match the mask
   * bits 1, 2, 4, 8, 0x10, 0x20 and 0x40 used by the masked constructor.
   */
  public static final class Serializer implements GeneratedSerializer {
    public static final Serializer INSTANCE = new Serializer();
    public static final SerialDescriptor descriptor;

    static {
      // Every element is flagged optional, so decoding accepts input holding any subset of the
      // seven keys; the serial name is the package-qualified class name.
      PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.WordPageParam", INSTANCE, 7);
      generatedDescriptor.addElement("lastModifyTime", true);
      generatedDescriptor.addElement("language", true);
      generatedDescriptor.addElement("prefix", true);
      generatedDescriptor.addElement("sort", true);
      generatedDescriptor.addElement("selectedDate", true);
      generatedDescriptor.addElement("limit", true);
      generatedDescriptor.addElement("offset", true);
      descriptor = generatedDescriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor descriptor = Serializer.descriptor;
      long lastModifyTime = 0L;
      CompositeDecoder reader = decoder.beginStructure(descriptor);
      // Formats that decode sequentially deliver all elements in descriptor order, so that branch
      // reads each one once and sets mask to 127.
      boolean sequential = reader.decodeSequentially();
      Object selectedDate = null;
      Object language;
      Object prefix;
      String sort;
      int offset;
      int mask;
      int limit;
      if (sequential) {
        lastModifyTime = reader.decodeLongElement(descriptor, 0);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        language = reader.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null);
        prefix = reader.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null);
        sort = reader.decodeStringElement(descriptor, 3);
        selectedDate = reader.decodeNullableSerializableElement(descriptor, 4, new ArrayListSerializer<>(LongSerializer.INSTANCE), null);
        limit = reader.decodeIntElement(descriptor, 5);
        offset = reader.decodeIntElement(descriptor, 6);
        mask = 127;
      } else {
        language = null;
        sort = null;
        prefix = null;
        limit = 0;
        offset = 0;
        mask = 0;
        int reading = 1;
        while (reading != 0) {
          // Otherwise indices arrive in any order until -1 signals the end, and each decoded field
          // sets its bit. For example, input holding only limit and offset ends with mask 0x20 |
          // 0x40 = 96.
          int index = reader.decodeElementIndex(descriptor);
          switch (index) {
            case -1:
              reading = 0;
              continue;
            case 0:
              lastModifyTime = reader.decodeLongElement(descriptor, 0);
              mask |= 1;
              continue;
            case 1:
              language = reader.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, language);
              mask |= 2;
              continue;
            case 2:
              prefix = reader.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, prefix);
              mask |= 4;
              continue;
            case 3:
              // sort is read as a non-null string, while language and prefix go through the
              // nullable string serializer, matching childSerializers.
              sort = reader.decodeStringElement(descriptor, 3);
              mask |= 8;
              continue;
            case 4:
              selectedDate = reader.decodeNullableSerializableElement(descriptor, 4, new ArrayListSerializer<>(LongSerializer.INSTANCE), selectedDate);
              mask |= 0x10;
              continue;
            case 5:
              limit = reader.decodeIntElement(descriptor, 5);
              mask |= 0x20;
              continue;
            case 6:
              offset = reader.decodeIntElement(descriptor, 6);
              mask |= 0x40;
              continue;
            // An index outside 0 to 6 stops decoding with UnknownFieldException.
            default:
              throw new UnknownFieldException(index);
          }
        }
      }
      // The structure is closed after the last element is read and before the object is built from
      // the mask.
      reader.endStructure(descriptor);
      return new WordPageParam(mask, lastModifyTime, (String) language, (String) prefix, sort, (List) selectedDate, limit, offset);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      WordPageParam param = (WordPageParam) value;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(param, "value");
      SerialDescriptor descriptor = Serializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      Intrinsics.checkNotNullParameter(param, "self");
      Intrinsics.checkNotNullParameter(output, "output");
      Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
      int skip = 0;
      // Each field is written when the encoder asks for defaults or when the value differs from
      // its default. lastModifyTime is compared with the clock at encoding time, so it is written
      // unless it matches that reading.
      if ((output.shouldEncodeElementDefault(descriptor, 0) || param.lastModifyTime != System.currentTimeMillis() ? 1 : 0) != 0) {
        output.encodeLongElement(descriptor, 0, param.lastModifyTime);
      }
      if ((output.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(param.language, "all") ? 1 : 0) != 0) {
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, param.language);
      }
      if ((output.shouldEncodeElementDefault(descriptor, 2) || param.prefix != null ? 1 : 0) != 0) {
        output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, param.prefix);
      }
      if ((output.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(param.sort, "desc") ? 1 : 0) != 0) {
        output.encodeStringElement(descriptor, 3, param.sort);
      }
      if ((output.shouldEncodeElementDefault(descriptor, 4) || param.selectedDate != null ? 1 : 0) != 0) {
        output.encodeNullableSerializableElement(descriptor, 4, new ArrayListSerializer<>(LongSerializer.INSTANCE), param.selectedDate);
      }
      // Example: with limit 50, every other field at its default and defaults not requested, only
      // lastModifyTime (unless it equals the clock) and limit are written.
      if ((output.shouldEncodeElementDefault(descriptor, 5) || param.limit != 20 ? 1 : 0) != 0) {
        output.encodeIntElement(descriptor, 5, param.limit);
      }
      if ((output.shouldEncodeElementDefault(descriptor, 6) || param.offset != 0 ? 1 : skip) != 0) {
        output.encodeIntElement(descriptor, 6, param.offset);
      }
      output.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    /**
     * Returns per-element serializers in descriptor order: Long, nullable String twice, String,
     * nullable list of Long, then Int for limit and offset.
     */
    @Override
    public KSerializer<?>[] childSerializers() {
      KSerializer[] serializers = new KSerializer[7];
      LongSerializer longSerializer = (LongSerializer) (serializers[0] = LongSerializer.INSTANCE);
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      serializers[1] = BuiltinSerializersKt.getNullable(stringSerializer);
      serializers[2] = BuiltinSerializersKt.getNullable(stringSerializer);
      serializers[3] = stringSerializer;
      serializers[4] = BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(longSerializer));
      serializers[6] = serializers[5] = IntSerializer.INSTANCE;
      return serializers;
    }

    /**
     * Empty because the class has no type parameters.
     */
    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
  }
}
