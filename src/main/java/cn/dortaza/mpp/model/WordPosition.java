/*
 * Holds a word string with begin and end ints and converts it to and from kotlinx.serialization
 * formats. All three fields are optional in the descriptor and default to 0, 0 and the empty
 * string. The nested Serializer records which fields were present as mask bits 1, 2 and 4 and
 * passes the mask to the masked constructor, which supplies defaults for the clear bits. When
 * encoding, it skips any field equal to its default unless the encoder asks for defaults.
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
public final class WordPosition {
  public static final Companion Companion = new Companion(null);
  public int begin;
  public int end;
  public String word;

  /**
   * Sets the same defaults the serializer uses, so a no-arg instance encodes to an empty structure
   * when defaults are not requested.
   */
  public WordPosition() {
    Intrinsics.checkNotNullParameter("", "word");
    begin = 0;
    end = 0;
    word = "";
  }

  // Used by the serializer; each bit of mask marks a field that was present in the input.
  public WordPosition(int mask, int begin, int end, String word) {
    if ((mask & 0) != 0) {
      Serializer serializer = Serializer.INSTANCE;
      PluginExceptionsKt.throwMissingFieldException(mask, 0, Serializer.descriptor);
      throw null;
    }
    // A clear bit takes the default; for mask 4, only word is kept, and begin and end become 0.
    if ((mask & 1) == 0) {
      this.begin = 0;
    } else {
      this.begin = begin;
    }
    if ((mask & 2) == 0) {
      this.end = 0;
    } else {
      this.end = end;
    }
    if ((mask & 4) == 0) {
      this.word = "";
    } else {
      this.word = word;
    }
  }

  /**
   * Compares begin, end and word, the last one null-safely.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof WordPosition)) {
      return false;
    }
    WordPosition position = (WordPosition) other;
    if (begin != position.begin) {
      return false;
    }
    if (end != position.end) {
      return false;
    }
    if (!Intrinsics.areEqual(word, position.word)) {
      return false;
    }
    return true;
  }

  /**
   * Combines begin, end and word with multiplier 31. word is dereferenced without a null check, so
   * it must not be null when hashing.
   */
  @Override
  public int hashCode() {
    int afterBegin = Integer.hashCode(begin) * 31;
    int afterEnd = StringBuilderFactory.hashInt(end, afterBegin, 31);
    return word.hashCode() + afterEnd;
  }

  @Override
  public String toString() {
    return StringBuilderFactory.appendStringAndBuild(StringBuilderFactory.create("WordPosition(begin=").append(begin).append(", end=").append(end).append(", word="), word, ')');
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}

    public Companion() {}

    public final KSerializer<WordPosition> serializer() {
      return Serializer.INSTANCE;
    }
  }

  /**
   * Singleton serializer; element indices 0, 1 and 2 map to begin, end and word and to mask bits
   * 1, 2 and 4.
   */
  public static final class Serializer implements GeneratedSerializer {
    public static final Serializer INSTANCE = new Serializer();
    public static final SerialDescriptor descriptor;

    static {
      // The serial name is the bare class name, unlike the package-qualified name used by
      // WordPageParam.
      PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("WordPosition", INSTANCE, 3);
      generatedDescriptor.addElement("begin", true);
      generatedDescriptor.addElement("end", true);
      generatedDescriptor.addElement("word", true);
      descriptor = generatedDescriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor descriptor = Serializer.descriptor;
      String word = null;
      CompositeDecoder reader = decoder.beginStructure(descriptor);
      int begin;
      int end;
      int mask;
      // Sequential formats deliver all three elements in order, so mask becomes 7.
      if (reader.decodeSequentially()) {
        begin = reader.decodeIntElement(descriptor, 0);
        end = reader.decodeIntElement(descriptor, 1);
        word = reader.decodeStringElement(descriptor, 2);
        mask = 7;
      } else {
        begin = 0;
        end = 0;
        mask = 0;
        int reading = 1;
        while (reading != 0) {
          // Otherwise indices arrive in any order until -1. Input carrying only word yields mask
          // 4, and any index above 2 throws UnknownFieldException.
          int index = reader.decodeElementIndex(descriptor);
          if (index != -1) {
            if (index != 0) {
              if (index != 1) {
                if (index != 2) {
                  throw new UnknownFieldException(index);
                }
                word = reader.decodeStringElement(descriptor, 2);
                mask |= 4;
                continue;
              }
              end = reader.decodeIntElement(descriptor, 1);
              mask |= 2;
              continue;
            }
            begin = reader.decodeIntElement(descriptor, 0);
            mask |= 1;
            continue;
          }
          reading = 0;
        }
      }
      reader.endStructure(descriptor);
      return new WordPosition(mask, begin, end, word);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      WordPosition position = (WordPosition) value;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(position, "value");
      SerialDescriptor descriptor = Serializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      Intrinsics.checkNotNullParameter(position, "self");
      Intrinsics.checkNotNullParameter(output, "output");
      Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
      int skip = 0;
      // Each field is written only when the encoder asks for defaults or it differs from 0 or the
      // empty string. For example, begin 3, end 7 and an empty word, without defaults, write begin
      // and end only.
      if ((output.shouldEncodeElementDefault(descriptor, 0) || position.begin != 0 ? 1 : 0) != 0) {
        output.encodeIntElement(descriptor, 0, position.begin);
      }
      if ((output.shouldEncodeElementDefault(descriptor, 1) || position.end != 0 ? 1 : 0) != 0) {
        output.encodeIntElement(descriptor, 1, position.end);
      }
      if ((output.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(position.word, "") ? 1 : skip) != 0) {
        output.encodeStringElement(descriptor, 2, position.word);
      }
      output.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      // Int for begin and end and a non-null String for word, in descriptor order.
      KSerializer[] serializers = new KSerializer[3];
      serializers[1] = serializers[0] = IntSerializer.INSTANCE;
      serializers[2] = StringSerializer.INSTANCE;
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
