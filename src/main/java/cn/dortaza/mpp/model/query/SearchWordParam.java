/*
 * Describes a word search request: a last-modification time, language, word prefix, sort order,
 * page size and page offset. It is converted to and from kotlinx.serialization formats through
 * SearchWordParamSerializer. The defaults are the current clock time, "all", null, "desc", 20 and
 * 0. The mask constructor applies them to elements missing from decoded input, and the
 * defaults-bitmask constructor applies them to chosen arguments, which the no-arg constructor uses
 * for all six. Encoding omits an element equal to its default unless the format asks for defaults,
 * and limit is the only final field.
 */
package cn.dortaza.mpp.model.query;

import kotlinx.serialization.Serializable;
import unnamed.StringBuilderFactory;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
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
import kotlinx.serialization.descriptors.SerialDescriptor;

@Serializable
public final /* data */ class SearchWordParam {
   public static final Companion Companion = new Companion(null);
   /**
    * 最新的单词修改时间
    */
   public long lastModifyTime;
   /**
    * 语言
    */
   public String language;
   /**
    * 单词前缀
    */
   public String prefix;
   /**
    * 单词修改时间排序 desc:降序
    * default:desc
    */
   public String sort;
   /**
    * 每页个数
    */
   public final int limit;
   /**
    * 分页偏移量
    */
   public int offset;

   // bit i of mask is set when element i was decoded; unset elements take their defaults
   public SearchWordParam(int mask, long lastModifyTime, String language, String prefix, String sort, int limit, int offset) {
      // no element is required, so this never throws
      if ((mask & 0) != 0) {
         SearchWordParamSerializer serializer = SearchWordParamSerializer.INSTANCE;
         PluginExceptionsKt.throwMissingFieldException(mask, 0, SearchWordParamSerializer.descriptor);
         throw null;
      }
      // A missing lastModifyTime takes the clock reading at construction, so two decodes of the
      // same input without this element can differ.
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
      // sort is read with a non-nullable decoder, so only a missing element leaves it at "desc".
      if ((mask & 8) == 0) {
         this.sort = "desc";
      } else {
         this.sort = sort;
      }
      // Example: mask 0x14 (0b010100) marks prefix and limit as decoded; lastModifyTime becomes
      // the current time, language "all", sort "desc" and offset 0.
      if ((mask & 0x10) == 0) {
         this.limit = 20;
      } else {
         this.limit = limit;
      }
      if ((mask & 0x20) == 0) {
         this.offset = 0;
      } else {
         this.offset = offset;
      }
   }

   // bit i of defaults replaces argument i by its default value
   public SearchWordParam(long lastModifyTime, String language, String prefix, String sort, int limit, int offset, int defaults) {
      // The bits mirror the decoding mask layout: 1 is lastModifyTime, 2 language, 4 prefix, 8
      // sort, 0x10 limit and 0x20 offset. Arguments whose bit is clear are used unchanged,
      // including null.
      if ((defaults & 1) != 0) {
         lastModifyTime = System.currentTimeMillis();
      }
      this.lastModifyTime = lastModifyTime;
      this.language = (defaults & 2) != 0 ? "all" : language;
      this.prefix = (defaults & 4) != 0 ? null : prefix;
      this.sort = (defaults & 8) != 0 ? "desc" : sort;
      this.limit = (defaults & 0x10) != 0 ? 20 : limit;
      this.offset = (defaults & 0x20) != 0 ? 0 : offset;
   }

   public SearchWordParam() {
      // 63 is 0b111111, so every argument is replaced and the placeholders 0L, null and 0 are
      // ignored; the result has the current time, "all", null, "desc", 20 and 0.
      this(0L, null, null, null, 0, 0, 63);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof SearchWordParam)) {
         return false;
      }
      SearchWordParam param = (SearchWordParam) other;
      // Compares all six fields. Since lastModifyTime is part of equality, two default instances
      // made in different milliseconds are not equal.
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
      if (limit != param.limit) {
         return false;
      }
      return offset == param.offset;
   }

   @Override
   public int hashCode() {
      int result = Long.hashCode(lastModifyTime) * 31;
      // language and prefix contribute 0 when null, since either may be null after decoding or
      // construction; offset is added last with no further multiply.
      result = (result + (language == null ? 0 : language.hashCode())) * 31;
      result = (result + (prefix != null ? prefix.hashCode() : 0)) * 31;
      result = StringBuilderFactory.hashString(sort, result, 31);
      result = StringBuilderFactory.hashInt(limit, result, 31);
      return Integer.hashCode(offset) + result;
   }

   @Override
   public String toString() {
      return StringBuilderFactory.closeWithInt(StringBuilderFactory.create("SearchWordParam(lastModifyTime=").append(lastModifyTime).append(", language=").append(language)
            .append(", prefix=").append(prefix).append(", sort=").append(sort).append(", limit=").append(limit)
            .append(", offset="), offset, ')');
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {}

      public Companion() {}

      public final KSerializer<SearchWordParam> serializer() {
         return SearchWordParamSerializer.INSTANCE;
      }
   }

   public static final class SearchWordParamSerializer implements GeneratedSerializer {
      public static final SearchWordParamSerializer INSTANCE = new SearchWordParamSerializer();
      public static final SerialDescriptor descriptor;

      static {
         // Six optional elements named after the fields; the serial name is the fully qualified
         // class name.
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.query.SearchWordParam", INSTANCE, 6);
         serialDescriptor.addElement("lastModifyTime", true);
         serialDescriptor.addElement("language", true);
         serialDescriptor.addElement("prefix", true);
         serialDescriptor.addElement("sort", true);
         serialDescriptor.addElement("limit", true);
         serialDescriptor.addElement("offset", true);
         descriptor = serialDescriptor;
      }

      @Override
      public Object deserialize(Decoder decoder) {
         SerialDescriptor desc = this.getDescriptor();
         // Declared before beginStructure and set to 0 so it has a value even when the input lacks
         // element 0; the constructor then swaps in the clock time.
         long lastModifyTime = 0L;
         CompositeDecoder reader = decoder.beginStructure(desc);
         Object language;
         Object prefix;
         String sort;
         int limit;
         int offset;
         int mask;
         // When the decoder reads every element in order, all six are read by position and mask is
         // 63, so no defaults apply.
         if (reader.decodeSequentially()) {
            lastModifyTime = reader.decodeLongElement(desc, 0);
            language = reader.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, null);
            prefix = reader.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, null);
            // sort, limit and offset use non-nullable decoders, while language and prefix accept
            // explicit nulls.
            sort = reader.decodeStringElement(desc, 3);
            limit = reader.decodeIntElement(desc, 4);
            offset = reader.decodeIntElement(desc, 5);
            mask = 63;
         }
         else {
            language = null;
            prefix = null;
            sort = null;
            limit = 0;
            offset = 0;
            mask = 0;
            boolean reading = true;
            while (reading) {
               // -1 ends the loop, and indices 0 to 5 follow declaration order, setting bits 1
               // through 32. A repeated key overwrites the earlier value, and any other index
               // throws UnknownFieldException.
               int index = reader.decodeElementIndex(desc);
               switch (index) {
                  case -1:
                     reading = false;
                     break;
                  case 0:
                     lastModifyTime = reader.decodeLongElement(desc, 0);
                     mask |= 1;
                     break;
                  case 1:
                     language = reader.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, language);
                     mask |= 2;
                     break;
                  case 2:
                     prefix = reader.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, prefix);
                     mask |= 4;
                     break;
                  case 3:
                     sort = reader.decodeStringElement(desc, 3);
                     mask |= 8;
                     break;
                  case 4:
                     limit = reader.decodeIntElement(desc, 4);
                     mask |= 16;
                     break;
                  case 5:
                     offset = reader.decodeIntElement(desc, 5);
                     mask |= 32;
                     break;
                  default:
                     throw new UnknownFieldException(index);
               }
            }
         }

         reader.endStructure(desc);
         // Unset mask bits make the constructor ignore the zero and null placeholders above and
         // apply the field defaults.
         return new SearchWordParam(mask, lastModifyTime, (String) language, (String) prefix, sort, limit, offset);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         SearchWordParam param = (SearchWordParam) value;
         SerialDescriptor desc = descriptor;
         CompositeEncoder output = encoder.beginStructure(desc);
         // elements equal to their defaults are written only when the format asks for them
         if (output.shouldEncodeElementDefault(desc, 0) || param.lastModifyTime != System.currentTimeMillis()) {
            output.encodeLongElement(desc, 0, param.lastModifyTime);
         }
         // Example: a language of "all" is skipped unless defaults are requested, and decoding
         // restores "all" from the missing bit. A null language differs from "all" and is written
         // as null.
         if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(param.language, "all")) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, param.language);
         }
         if (output.shouldEncodeElementDefault(desc, 2) || param.prefix != null) {
            output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, param.prefix);
         }
         if (output.shouldEncodeElementDefault(desc, 3) || !Intrinsics.areEqual(param.sort, "desc")) {
            output.encodeStringElement(desc, 3, param.sort);
         }
         // A limit of 20 and an offset of 0 are omitted under the same rule, matching the defaults
         // in both constructors.
         if (output.shouldEncodeElementDefault(desc, 4) || param.limit != 20) {
            output.encodeIntElement(desc, 4, param.limit);
         }
         if (output.shouldEncodeElementDefault(desc, 5) || param.offset != 0) {
            output.encodeIntElement(desc, 5, param.offset);
         }
         output.endStructure(desc);
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         // Element serializers are listed in index order; only language and prefix are wrapped as
         // nullable, mirroring how they are decoded and encoded.
         return new KSerializer[]{LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public KSerializer<?>[] typeParametersSerializers() {
         return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }
   }
}
