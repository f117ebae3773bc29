/*
 * Holds two triples of begin int, end int and word string, the p fields and the c fields, and
 * converts them to and from kotlinx.serialization formats. All six fields are optional, defaulting
 * to 0 for the ints and the empty string for the words. Deserialization collects present fields
 * into a six-bit mask, bits 1 through 0x20 in field order, and hands it to the masked constructor,
 * which fills the rest with defaults. Serialization writes only fields that differ from their
 * defaults unless the encoder requests defaults.
 */
package cn.dortaza.mpp.model;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.StringBuilderFactory;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class WordRange {
  public static final Companion Companion = new Companion(null);
  public int pBegin;
  public int pEnd;
  public String pWord;
  public int cBegin;
  public int cEnd;
  public String cWord;

  /**
   * Gives the same defaults as the serializer, so the result equals an instance decoded from input
   * with no keys.
   */
  public WordRange() {
    Intrinsics.checkNotNullParameter("", "pWord");
    Intrinsics.checkNotNullParameter("", "cWord");
    pBegin = 0;
    pEnd = 0;
    pWord = "";
    cBegin = 0;
    cEnd = 0;
    cWord = "";
  }

  // Used by the serializer; each bit of mask marks a field that was present in the input.
  public WordRange(int mask, int pBegin, int pEnd, String pWord, int cBegin, int cEnd, String cWord) {
    if ((mask & 0) != 0) {
      Serializer serializer = Serializer.INSTANCE;
      PluginExceptionsKt.throwMissingFieldException(mask, 0, Serializer.descriptor);
      throw null;
    }
    // A set bit keeps the argument and a clear bit takes the default. For mask 0x20, only cWord is
    // kept, and the other five fields become 0 or empty.
    if ((mask & 1) == 0) {
      this.pBegin = 0;
    } else {
      this.pBegin = pBegin;
    }
    if ((mask & 2) == 0) {
      this.pEnd = 0;
    } else {
      this.pEnd = pEnd;
    }
    if ((mask & 4) == 0) {
      this.pWord = "";
    } else {
      this.pWord = pWord;
    }
    if ((mask & 8) == 0) {
      this.cBegin = 0;
    } else {
      this.cBegin = cBegin;
    }
    if ((mask & 0x10) == 0) {
      this.cEnd = 0;
    } else {
      this.cEnd = cEnd;
    }
    if ((mask & 0x20) == 0) {
      this.cWord = "";
    } else {
      this.cWord = cWord;
    }
  }

  /**
   * Compares all six fields in declaration order, with the words compared null-safely.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof WordRange)) {
      return false;
    }
    WordRange range = (WordRange) other;
    if (pBegin != range.pBegin) {
      return false;
    }
    if (pEnd != range.pEnd) {
      return false;
    }
    if (!Intrinsics.areEqual(pWord, range.pWord)) {
      return false;
    }
    if (cBegin != range.cBegin) {
      return false;
    }
    if (cEnd != range.cEnd) {
      return false;
    }
    if (!Intrinsics.areEqual(cWord, range.cWord)) {
      return false;
    }
    return true;
  }

  /**
   * Chains the six fields with multiplier 31 in declaration order. cWord is dereferenced without a
   * null check, so it must be non-null when hashing.
   */
  @Override
  public int hashCode() {
    int afterPBegin = Integer.hashCode(pBegin) * 31;
    int afterPEnd = StringBuilderFactory.hashInt(pEnd, afterPBegin, 31);
    int afterPWord = StringBuilderFactory.hashString(pWord, afterPEnd, 31);
    int afterCBegin = StringBuilderFactory.hashInt(cBegin, afterPWord, 31);
    int afterCEnd = StringBuilderFactory.hashInt(cEnd, afterCBegin, 31);
    return cWord.hashCode() + afterCEnd;
  }

  /**
   * Prints the six fields in declaration order inside WordRange(...).
   */
  @Override
  public String toString() {
    return StringBuilderFactory.appendStringAndBuild(StringBuilderFactory.create("WordRange(pBegin=").append(pBegin).append(", pEnd=").append(pEnd).append(", pWord=").append(pWord)
        .append(", cBegin=").append(cBegin).append(", cEnd=").append(cEnd).append(", cWord="), cWord, ')');
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}

    public Companion() {}

    public final KSerializer<WordRange> serializer() {
      return Serializer.INSTANCE;
    }
  }

  /**
   * Singleton serializer; indices 0 to 5 map to pBegin, pEnd, pWord, cBegin, cEnd and cWord and to
   * mask bits 1, 2, 4, 8, 0x10 and 0x20.
   */
  public static final class Serializer implements GeneratedSerializer {
    public static final Serializer INSTANCE = new Serializer();
    public static final SerialDescriptor descriptor;

    static {
      // Six optional elements under the bare serial name WordRange; the order of the addElement
      // calls fixes the indices used by every method below.
      PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("WordRange", INSTANCE, 6);
      generatedDescriptor.addElement("pBegin", true);
      generatedDescriptor.addElement("pEnd", true);
      generatedDescriptor.addElement("pWord", true);
      generatedDescriptor.addElement("cBegin", true);
      generatedDescriptor.addElement("cEnd", true);
      generatedDescriptor.addElement("cWord", true);
      descriptor = generatedDescriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor descriptor = Serializer.descriptor;
      CompositeDecoder reader = decoder.beginStructure(descriptor);
      int pBegin;
      String cWord;
      int cBegin;
      int pEnd;
      String pWord;
      int cEnd;
      int mask;
      // Sequential formats deliver the six elements in order, so every field is read once and mask
      // is 63.
      if (reader.decodeSequentially()) {
        pBegin = reader.decodeIntElement(descriptor, 0);
        pEnd = reader.decodeIntElement(descriptor, 1);
        pWord = reader.decodeStringElement(descriptor, 2);
        cBegin = reader.decodeIntElement(descriptor, 3);
        cEnd = reader.decodeIntElement(descriptor, 4);
        cWord = reader.decodeStringElement(descriptor, 5);
        mask = 63;
      } else {
        // Word locals start null and int locals start at 0. Locals whose bits stay clear are
        // ignored by the constructor, which substitutes defaults.
        cWord = null;
        pWord = null;
        int reading = 1;
        pBegin = 0;
        cBegin = 0;
        pEnd = 0;
        cEnd = 0;
        mask = 0;
        while (reading != 0) {
          // Reads indices until -1. For example, input with only cBegin and cEnd sets mask to 8 |
          // 0x10 = 24, and any index above 5 throws UnknownFieldException.
          int index = reader.decodeElementIndex(descriptor);
          switch (index) {
            case -1:
              reading = 0;
              continue;
            case 0:
              pBegin = reader.decodeIntElement(descriptor, 0);
              mask |= 1;
              continue;
            case 1:
              pEnd = reader.decodeIntElement(descriptor, 1);
              mask |= 2;
              continue;
            case 2:
              pWord = reader.decodeStringElement(descriptor, 2);
              mask |= 4;
              continue;
            case 3:
              cBegin = reader.decodeIntElement(descriptor, 3);
              mask |= 8;
              continue;
            case 4:
              cEnd = reader.decodeIntElement(descriptor, 4);
              mask |= 0x10;
              continue;
            case 5:
              cWord = reader.decodeStringElement(descriptor, 5);
              mask |= 0x20;
              continue;
            default:
              throw new UnknownFieldException(index);
          }
        }
      }
      // The structure is closed after the last element is read, before the instance is built.
      reader.endStructure(descriptor);
      return new WordRange(mask, pBegin, pEnd, pWord, cBegin, cEnd, cWord);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      WordRange range = (WordRange) value;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(range, "value");
      SerialDescriptor descriptor = Serializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      Intrinsics.checkNotNullParameter(range, "self");
      Intrinsics.checkNotNullParameter(output, "output");
      Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
      int skip = 0;
      // Each field is checked against its default on its own, so pBegin 0 with pEnd 4 writes only
      // pEnd of the p ints when defaults are not requested.
      if ((output.shouldEncodeElementDefault(descriptor, 0) || range.pBegin != 0 ? 1 : 0) != 0) {
        output.encodeIntElement(descriptor, 0, range.pBegin);
      }
      if ((output.shouldEncodeElementDefault(descriptor, 1) || range.pEnd != 0 ? 1 : 0) != 0) {
        output.encodeIntElement(descriptor, 1, range.pEnd);
      }
      if ((output.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(range.pWord, "") ? 1 : 0) != 0) {
        output.encodeStringElement(descriptor, 2, range.pWord);
      }
      if ((output.shouldEncodeElementDefault(descriptor, 3) || range.cBegin != 0 ? 1 : 0) != 0) {
        output.encodeIntElement(descriptor, 3, range.cBegin);
      }
      if ((output.shouldEncodeElementDefault(descriptor, 4) || range.cEnd != 0 ? 1 : 0) != 0) {
        output.encodeIntElement(descriptor, 4, range.cEnd);
      }
      // cWord follows the same rule as pWord, so an instance from the no-arg constructor writes no
      // elements when defaults are not requested.
      if ((output.shouldEncodeElementDefault(descriptor, 5) || !Intrinsics.areEqual(range.cWord, "") ? 1 : skip) != 0) {
        output.encodeStringElement(descriptor, 5, range.cWord);
      }
      output.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      // Int, Int and String for the p triple, then the same for the c triple, in descriptor order.
      KSerializer[] serializers = new KSerializer[6];
      IntSerializer intSerializer = IntSerializer.INSTANCE;
      serializers[0] = intSerializer;
      serializers[1] = intSerializer;
      StringSerializer stringSerializer = (StringSerializer) (serializers[2] = StringSerializer.INSTANCE);
      serializers[3] = intSerializer;
      serializers[4] = intSerializer;
      serializers[5] = stringSerializer;
      return serializers;
    }

    /**
     * No type parameters, so the array is empty.
     */
    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
  }
}
