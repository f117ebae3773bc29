/*
 * Carries a translation request: a list of words plus source and target language strings, all
 * nullable. It maps this request to and from kotlinx.serialization formats via
 * QueryTranslateSerializer. Deserializing marks each element it meets with a bit in a mask; the
 * mask constructor keeps the decoded values and sets the rest to null. Serializing skips null
 * elements unless the format wants defaults, so an absent element and a null one read back the
 * same. Callers build instances with the three-argument constructor, and the Companion supplies
 * the serializer.
 */
package cn.dortaza.mpp.model.query;

import java.util.List;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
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
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.ArrayListSerializer;

@Serializable
public final class QueryTranslate {
   public static final Companion Companion = new Companion(null);
   /**
    * 要处理的词组
    */
   public List<String> words;
   /**
    * 源语言
    */
   public String srcLang;
   /**
    * 目标语言
    */
   public String targetLang;

   // bit i of mask is set when element i was decoded; unset elements stay null
   public QueryTranslate(int mask, List words, String srcLang, String targetLang) {
      // no element is required, so this never throws
      if ((mask & 0) != 0) {
         QueryTranslateSerializer serializer = QueryTranslateSerializer.INSTANCE;
         PluginExceptionsKt.throwMissingFieldException(mask, 0, QueryTranslateSerializer.descriptor);
         throw null;
      }
      // Example: input with only srcLang gives mask 2, so words and targetLang are set to null and
      // srcLang keeps the decoded value.
      if ((mask & 1) == 0) {
         this.words = null;
      } else {
         this.words = words;
      }
      if ((mask & 2) == 0) {
         this.srcLang = null;
      } else {
         this.srcLang = srcLang;
      }
      if ((mask & 4) == 0) {
         this.targetLang = null;
      } else {
         this.targetLang = targetLang;
      }
   }

   /**
    * Constructor for callers; it stores the given references as they are, with no null checks.
    */
   public QueryTranslate(List<String> words, String srcLang, String targetLang) {
      super();
      this.words=words;
      this.srcLang=srcLang;
      this.targetLang=targetLang;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {}

      public Companion() {}

      /**
       * Returns the singleton serializer; Companion itself holds no state.
       */
      public final KSerializer<QueryTranslate> serializer() {
         return QueryTranslateSerializer.INSTANCE;
      }
   }

   public static final class QueryTranslateSerializer implements GeneratedSerializer {
      public static final QueryTranslateSerializer INSTANCE = new QueryTranslateSerializer();
      public static final SerialDescriptor descriptor;

      static {
         // The serial name is the fully qualified class name. The three elements use the field
         // names as keys and are all optional, so any subset of them may appear.
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("cn.dortaza.mpp.model.query.QueryTranslate", INSTANCE, 3);
         serialDescriptor.addElement("words", true);
         serialDescriptor.addElement("srcLang", true);
         serialDescriptor.addElement("targetLang", true);
         descriptor = serialDescriptor;
      }

      @Override
      public Object deserialize(Decoder decoder) {
         SerialDescriptor desc = this.getDescriptor();
         CompositeDecoder reader = decoder.beginStructure(desc);
         Object words;
         Object srcLang;
         Object targetLang;
         int mask;
         // When the decoder reads every element in order, all three are read by position with no
         // previous value, and mask is 7, with all bits set.
         if (reader.decodeSequentially()) {
            words = reader.decodeNullableSerializableElement(desc, 0, new ArrayListSerializer<>(StringSerializer.INSTANCE), null);
            srcLang = reader.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, null);
            targetLang = reader.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, null);
            mask = 7;
         }
         else {
            words = null;
            srcLang = null;
            targetLang = null;
            mask = 0;
            boolean reading = true;
            while (reading) {
               // An index of -1 signals the end of the structure. Indices 0, 1 and 2 map to words,
               // srcLang and targetLang, and any other index throws UnknownFieldException.
               int index = reader.decodeElementIndex(desc);
               if (index != -1) {
                  if (index != 0) {
                     if (index != 1) {
                        if (index != 2) {
                           throw new UnknownFieldException(index);
                        }

                        // The value decoded so far is passed in as the previous value, so a
                        // repeated key is handed the earlier result rather than starting from
                        // null.
                        targetLang = reader.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, targetLang);
                        mask |= 4;
                     } else {
                        srcLang = reader.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, srcLang);
                        mask |= 2;
                     }
                  } else {
                     // A new ArrayListSerializer is built on each call; an explicit null in the
                     // input still sets the bit and leaves words null.
                     words = reader.decodeNullableSerializableElement(desc, 0, new ArrayListSerializer<>(StringSerializer.INSTANCE), words);
                     mask |= 1;
                  }
               } else {
                  reading = false;
               }
            }
         }

         reader.endStructure(desc);
         // Casts the untyped locals back to their element types; the mask constructor then nulls
         // out anything the input did not contain.
         return new QueryTranslate(mask, (List) words, (String) srcLang, (String) targetLang);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         QueryTranslate translate = (QueryTranslate) value;
         SerialDescriptor desc = descriptor;
         CompositeEncoder output = encoder.beginStructure(desc);
         // null elements are written only when the format asks for defaults
         if (output.shouldEncodeElementDefault(desc, 0) || translate.words != null) {
            output.encodeNullableSerializableElement(desc, 0, new ArrayListSerializer<>(StringSerializer.INSTANCE), translate.words);
         }
         if (output.shouldEncodeElementDefault(desc, 1) || translate.srcLang != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, translate.srcLang);
         }
         if (output.shouldEncodeElementDefault(desc, 2) || translate.targetLang != null) {
            output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, translate.targetLang);
         }
         output.endStructure(desc);
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         // Each element serializer is wrapped as nullable, in element index order, matching the
         // nullable decode and encode calls.
         return new KSerializer[]{BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(StringSerializer.INSTANCE)), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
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
