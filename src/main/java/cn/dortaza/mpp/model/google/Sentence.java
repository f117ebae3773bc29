/*
 * Holds one sentence entry with an integer backend value and three strings (orig, srcTranslit,
 * trans), and converts it to and from kotlinx.serialization formats through the nested
 * SentenceSerializer. Decoding reads elements into locals and records each index it sees as a bit
 * in a mask. It then passes both to the mask constructor, which fills each missing element with 0
 * or the empty string. Encoding writes an element only when it differs from that default or the
 * format asks for defaults, so a round trip restores the same values.
 */
package cn.dortaza.mpp.model.google;

import kotlinx.serialization.Serializable;
import unnamed.StringBuilderFactory;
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
public final /* data */ class Sentence {
   public static final Companion Companion = new Companion(null);
   /**
    * Element 0 of the descriptor; it defaults to 0 when absent from the input, and a value of 0 is
    * left out when encoding unless the format asks for defaults.
    */
   public int backend;
   public String orig;
   public String srcTranslit;
   public String trans;

   /**
    * Uses the same defaults the decoding constructor applies to missing elements, so a decoded
    * empty object equals new Sentence().
    */
   public Sentence() {
      backend = 0;
      orig = "";
      srcTranslit = "";
      trans = "";
   }

   // bit i of mask is set when element i was decoded; unset elements take their defaults
   public Sentence(int mask, int backend, String orig, String srcTranslit, String trans) {
      // no element is required, so this never throws
      if ((mask & 0) != 0) {
         SentenceSerializer serializer = SentenceSerializer.INSTANCE;
         PluginExceptionsKt.throwMissingFieldException(mask, 0, SentenceSerializer.descriptor);
         throw null;
      }
      // Example: input holding only trans gives mask 8 (0b1000), so backend becomes 0, orig and
      // srcTranslit become empty, and trans takes the decoded value.
      if ((mask & 1) == 0) {
         this.backend = 0;
      } else {
         this.backend = backend;
      }
      if ((mask & 2) == 0) {
         this.orig = "";
      } else {
         this.orig = orig;
      }
      if ((mask & 4) == 0) {
         this.srcTranslit = "";
      } else {
         this.srcTranslit = srcTranslit;
      }
      if ((mask & 8) == 0) {
         this.trans = "";
      } else {
         this.trans = trans;
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof Sentence)) {
         return false;
      }
      Sentence sentence = (Sentence) other;
      if (backend != sentence.backend) {
         return false;
      }
      if (!Intrinsics.areEqual(orig, sentence.orig)) {
         return false;
      }
      if (!Intrinsics.areEqual(srcTranslit, sentence.srcTranslit)) {
         return false;
      }
      if (!Intrinsics.areEqual(trans, sentence.trans)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Folds fields in declaration order with multiplier 31, passing the running result into the
      // StringBuilderFactory helper for orig and srcTranslit; trans is added last without another
      // multiply.
      int result = Integer.hashCode(backend) * 31;
      result = StringBuilderFactory.hashString(orig, result, 31);
      result = StringBuilderFactory.hashString(srcTranslit, result, 31);
      return trans.hashCode() + result;
   }

   @Override
   public String toString() {
      return StringBuilderFactory.closeWithString(StringBuilderFactory.create("Sentence(backend=").append(backend).append(", orig=").append(orig).append(", src_translit=")
            .append(srcTranslit).append(", trans="), trans, ')');
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {}

      public Companion() {}

      public final KSerializer<Sentence> serializer() {
         return SentenceSerializer.INSTANCE;
      }
   }

   public static final class SentenceSerializer implements GeneratedSerializer {
      public static final SentenceSerializer INSTANCE = new SentenceSerializer();
      public static final SerialDescriptor descriptor;

      static {
         // The serial name is the bare "Sentence", with four elements. Each element is flagged
         // optional, which is why decoding accepts any subset and the mask constructor never
         // demands a field.
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("Sentence", INSTANCE, 4);
         serialDescriptor.addElement("backend", true);
         serialDescriptor.addElement("orig", true);
         // The key in serialized form is src_translit, not the Java field name, so input must use
         // this spelling.
         serialDescriptor.addElement("src_translit", true);
         serialDescriptor.addElement("trans", true);
         descriptor = serialDescriptor;
      }

      @Override
      public Object deserialize(Decoder decoder) {
         SerialDescriptor desc = this.getDescriptor();
         CompositeDecoder reader = decoder.beginStructure(desc);
         int backend;
         String orig;
         String srcTranslit;
         String trans;
         int mask;
         // A decoder that reads all elements in declaration order skips the index loop: each
         // element is read once by position and mask becomes 15, with every bit set.
         if (reader.decodeSequentially()) {
            backend = reader.decodeIntElement(desc, 0);
            orig = reader.decodeStringElement(desc, 1);
            srcTranslit = reader.decodeStringElement(desc, 2);
            trans = reader.decodeStringElement(desc, 3);
            mask = 15;
         }
         else {
            // These are placeholders for elements the input lacks; the mask constructor replaces
            // them with defaults, so these null strings never reach the object.
            backend = 0;
            orig = null;
            srcTranslit = null;
            trans = null;
            mask = 0;
            boolean reading = true;
            while (reading) {
               // Returns the next element index present in the input, or -1 once the structure is
               // exhausted; a repeated key simply overwrites the earlier value.
               int index = reader.decodeElementIndex(desc);
               switch (index) {
                  case -1:
                     reading = false;
                     break;
                  case 0:
                     backend = reader.decodeIntElement(desc, 0);
                     mask |= 1;
                     break;
                  case 1:
                     orig = reader.decodeStringElement(desc, 1);
                     mask |= 2;
                     break;
                  case 2:
                     srcTranslit = reader.decodeStringElement(desc, 2);
                     mask |= 4;
                     break;
                  case 3:
                     trans = reader.decodeStringElement(desc, 3);
                     mask |= 8;
                     break;
                  default:
                     throw new UnknownFieldException(index);
               }
            }
         }

         reader.endStructure(desc);
         // Bits left unset by the loop make the constructor substitute 0 or the empty string for
         // the raw placeholder values.
         return new Sentence(mask, backend, orig, srcTranslit, trans);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         Sentence sentence = (Sentence) value;
         SerialDescriptor desc = descriptor;
         CompositeEncoder output = encoder.beginStructure(desc);
         // elements equal to their defaults are written only when the format asks for them
         if (output.shouldEncodeElementDefault(desc, 0) || sentence.backend != 0) {
            output.encodeIntElement(desc, 0, sentence.backend);
         }
         if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(sentence.orig, "")) {
            output.encodeStringElement(desc, 1, sentence.orig);
         }
         if (output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(sentence.srcTranslit, "")) {
            output.encodeStringElement(desc, 2, sentence.srcTranslit);
         }
         if (output.shouldEncodeElementDefault(desc, 3) || !Intrinsics.areEqual(sentence.trans, "")) {
            output.encodeStringElement(desc, 3, sentence.trans);
         }
         output.endStructure(desc);
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         // Serializers are listed in element index order: one int for backend and three strings,
         // none of them nullable.
         return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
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
