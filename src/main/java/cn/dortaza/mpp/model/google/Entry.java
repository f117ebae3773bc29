/*
 * Represents one element holding a word, a score and a list of reverse_translation strings, and
 * converts it through kotlinx.serialization; Dict lists these objects under its entry element.
 * EntrySerializer reads elements in any order into local variables and tracks each seen index in a
 * bit mask. The mask constructor then rejects input that lacks reverse_translation or word, and
 * sets a missing score to 0.0. Encoding always writes the two required elements and writes score
 * only when it is not 0.0 or the format requests defaults.
 */
package cn.dortaza.mpp.model.google;

import java.util.List;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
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
public final class Entry {
  public static final Companion Companion = new Companion(null);
  /**
   * Serial indices are 0 for reverse_translation, 1 for score and 2 for word, so their mask bits
   * are 1, 2 and 4.
   */
  public final List<String> reverseTranslation;
  public final double score;
  public final String word;

    // reverse_translation and word are required (mask 5); score falls back to 0.0
    public Entry(int mask0, List reverseTranslation, double score, String word) {
        // For example, mask 3 (reverse_translation and score seen) & 5 = 1, which is not 5, so
        // construction throws MissingFieldException naming word.
        if (5 != (mask0 & 5)) {
            EntrySerializer serializer = Entry.EntrySerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(mask0, 5, Entry.EntrySerializer.descriptor);
            throw null;
        } else {
            this.reverseTranslation = reverseTranslation;
            if ((mask0 & 2) == 0) {
                this.score = 0.0;
            } else {
                this.score = score;
            }

            this.word = word;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Entry)) {
            return false;
        } else {
            Entry entry = (Entry)other;
            if (!Intrinsics.areEqual(this.reverseTranslation, entry.reverseTranslation)) {
                return false;
            } else if (Double.compare(this.score, entry.score) != 0) {
                return false;
            } else {
                return Intrinsics.areEqual(this.word, entry.word);
            }
        }
    }

    @Override
    public int hashCode() {
        // Worked case: an empty list (hash 1), score 0.0 (hash 0) and a word hashing to 0 give (1
        // * 31 + 0) * 31 + 0 = 961.
        int result = this.reverseTranslation.hashCode();
        result = (result * 31 + Double.hashCode(this.score)) * 31;
        return result + this.word.hashCode();
    }

    @Override
    public String toString() {
        return StringBuilderFactory.appendAndBuild(StringBuilderFactory.newBuilder("Entry(reverse_translation=").append(this.reverseTranslation).append(", score=").append(this.score).append(", word="), this.word, ')');
    }

  public static final class EntrySerializer implements GeneratedSerializer {
    public static final Entry.EntrySerializer INSTANCE;
    public static final SerialDescriptor descriptor;

    @Override
    public Entry deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = descriptor;
      // score is a primitive, so it holds 0 until the score element is read; the mask, not this
      // value, tells the constructor whether score was present.
      double score = 0;
      CompositeDecoder input = decoder.beginStructure(desc);
      Object reverseTranslation = null;
      String word = null;
      int mask;
      // Sequential formats supply all three elements in order, so the mask is 7 and the required
      // check always passes.
      if (input.decodeSequentially()) {
        reverseTranslation = input.decodeSerializableElement(desc, 0, new ArrayListSerializer<>(StringSerializer.INSTANCE), reverseTranslation);
        score = input.decodeDoubleElement(desc, 1);
        word = input.decodeStringElement(desc, 2);
        mask = 7;
      } else {
        boolean reading = true;
        mask = 0;

        while(reading) {
          int index = input.decodeElementIndex(desc);
          // -1 ends the loop; any index other than 0, 1 or 2 raises UnknownFieldException.
          if (index != -1) {
            if (index != 0) {
              if (index != 1) {
                if (index != 2) {
                  throw new UnknownFieldException(index);
                }

                word = input.decodeStringElement(desc, 2);
                mask |= 4;
              } else {
                double decodedScore = input.decodeDoubleElement(desc, 1);
                score = decodedScore;
                mask |= 2;
              }
            } else {
              reverseTranslation = input.decodeSerializableElement(desc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), reverseTranslation);
              mask |= 1;
            }
          } else {
            reading = false;
          }
        }
      }

      input.endStructure(desc);
            // reverseTranslation and word may still be null here; the constructor's mask check
            // throws before either is stored.
            return new Entry(mask, (List) reverseTranslation, score, word);
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
      Entry value = (Entry) obj;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      Intrinsics.checkNotNullParameter(value, "self");
      Intrinsics.checkNotNullParameter(output, "output");
      Intrinsics.checkNotNullParameter(desc, "serialDesc");
      boolean encode = false;
      // Written without a default check, since the descriptor marks reverse_translation as
      // required.
      output.encodeSerializableElement(desc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), value.reverseTranslation);

      // Boxed Double.equals tells -0.0 apart from 0.0, so a score of -0.0 is still written even
      // when defaults are off.
      if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(Double.valueOf(value.score), Double.valueOf(0.0))) {
        encode = true;
      }

      if (encode) {
        output.encodeDoubleElement(desc, 1, value.score);
      }

      // word is required, so it is always written, after score to keep index order.
      output.encodeStringElement(desc, 2, value.word);
      output.endStructure(desc);
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      // Order matches indices 0, 1 and 2: a string list, a double and a string.
      return new KSerializer[]{new ArrayListSerializer(StringSerializer.INSTANCE), DoubleSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
      EntrySerializer instance = new EntrySerializer();
      INSTANCE = instance;
      PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("Entry", instance, 3);
      // false marks an element as required; only score (true) is optional, which matches the
      // required mask 5 in the constructor.
      builder.addElement("reverse_translation", false);
      builder.addElement("score", true);
      builder.addElement("word", false);
      descriptor = builder;
    }
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }

    public Companion() {
    }

    /**
     * Returns the singleton used by Dict's entry list serializer too.
     */
    public final KSerializer<Entry> serializer() {
      return Entry.EntrySerializer.INSTANCE;
    }
  }
}
