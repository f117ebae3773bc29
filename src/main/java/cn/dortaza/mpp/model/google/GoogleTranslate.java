/*
 * Top-level record combining a confidence double, an optional list of Dict groups, an LdResult, an
 * optional list of Sentence items and a src string. It has kotlinx.serialization support that
 * hands nested elements to DictSerializer, LdResultSerializer and SentenceSerializer.
 * Deserialization fills local variables in whatever order the format yields elements and records
 * each seen index as a mask bit. The mask constructor fails when confidence, ld_result or src is
 * absent, and puts empty lists in place of a missing dict or sentences. Serialization writes the
 * required elements every time, and writes the two lists only when they are non-empty or when the
 * format encodes defaults.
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
import kotlin.collections.EmptyList;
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
public final class GoogleTranslate {
  public static final Companion Companion = new Companion(null);
  /**
   * Serial indices are confidence 0, dict 1, ld_result 2, sentences 3 and src 4, giving mask bits
   * 1, 2, 4, 8 and 16.
   */
  public final double confidence;
  public final List<Dict> dict;
  public final LdResult ldResult;
  public final List<Sentence> sentences;
  public final String src;

    // confidence, ld_result and src are required (mask 21); the lists default to empty
    public GoogleTranslate(int mask0, double confidence, List dict, LdResult ldResult, List sentences, String src) {
        // For example, mask 29 (everything except dict) & 21 = 21, so construction succeeds and
        // dict becomes EmptyList. Mask 27 (no ld_result) & 21 = 17, so it throws.
        if (21 != (mask0 & 21)) {
            GoogleTranslateSerializer serializer = GoogleTranslate.GoogleTranslateSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(mask0, 21, GoogleTranslate.GoogleTranslateSerializer.descriptor);
            throw null;
        } else {
            this.confidence = confidence;
            if ((mask0 & 2) == 0) {
                this.dict = EmptyList.INSTANCE;
            } else {
                this.dict = dict;
            }

            this.ldResult = ldResult;
            if ((mask0 & 8) == 0) {
                this.sentences = EmptyList.INSTANCE;
            } else {
                this.sentences = sentences;
            }

            this.src = src;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GoogleTranslate)) {
            return false;
        } else {
            GoogleTranslate translate = (GoogleTranslate)other;
            // Uses Double.compare, so NaN confidences compare equal and 0.0 differs from -0.0.
            if (Double.compare(this.confidence, translate.confidence) != 0) {
                return false;
            } else if (!Intrinsics.areEqual(this.dict, translate.dict)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ldResult, translate.ldResult)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sentences, translate.sentences)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.src, translate.src);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, starting from the confidence
        // hash. Because ldResult and src are dereferenced directly, the constructor's
        // required-field check is what keeps them non-null.
        int result = Double.hashCode(this.confidence);
        result = (result * 31 + this.dict.hashCode()) * 31;
        result = (result + this.ldResult.hashCode()) * 31;
        result = (result + this.sentences.hashCode()) * 31;
        return result + this.src.hashCode();
    }

    @Override
    public String toString() {
        return StringBuilderFactory.appendAndBuild(StringBuilderFactory.newBuilder("GoogleTranslate(confidence=").append(this.confidence).append(", dict=").append(this.dict).append(", ld_result=").append(this.ldResult).append(", sentences=").append(this.sentences).append(", src="), this.src, ')');
    }

  public static final class GoogleTranslateSerializer implements GeneratedSerializer {
    public static final GoogleTranslate.GoogleTranslateSerializer INSTANCE;
    public static final SerialDescriptor descriptor;

    @Override
    public GoogleTranslate deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = descriptor;
      // Stays 0 until element 0 is read; bit 1 of the mask, not this value, records whether
      // confidence was present.
      double confidence = 0;
      CompositeDecoder input = decoder.beginStructure(desc);
      Object dict = null;
      Object ldResult = null;
      Object sentences = null;
      String src = null;
      int mask;
      // In sequential mode all five elements are read in index order and the mask is 31.
      if (input.decodeSequentially()) {
        confidence = input.decodeDoubleElement(desc, 0);
        dict = input.decodeSerializableElement(desc, 1, new ArrayListSerializer<>(Dict.DictSerializer.INSTANCE), null);
        // A nested LdResult must carry all three of its lists, or its own constructor throws and
        // the whole decode fails.
        ldResult = input.decodeSerializableElement(desc, 2, LdResult.LdResultSerializer.INSTANCE, ldResult);
        sentences = input.decodeSerializableElement(desc, 3, new ArrayListSerializer<>(Sentence.SentenceSerializer.INSTANCE), sentences);
        src = input.decodeStringElement(desc, 4);
        mask = 31;
      } else {
        boolean reading = true;
        mask = 0;

        while(reading) {
            int index = input.decodeElementIndex(desc);
            // -1 ends reading; any index outside 0 to 4 raises UnknownFieldException.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                if (index != 4) {
                                    throw new UnknownFieldException(index);
                                }

                                src = input.decodeStringElement(desc, 4);
                                mask |= 16;
                            } else {
                                sentences = input.decodeSerializableElement(desc, 3, new ArrayListSerializer<>(Sentence.SentenceSerializer.INSTANCE), sentences);
                                mask |= 8;
                            }
                        } else {
                            ldResult = input.decodeSerializableElement(desc, 2, LdResult.LdResultSerializer.INSTANCE, ldResult);
                            mask |= 4;
                        }
                    } else {
                        dict = input.decodeSerializableElement(desc, 1, new ArrayListSerializer<>(Dict.DictSerializer.INSTANCE), dict);
                        mask |= 2;
                    }
                } else {
                    double decodedConfidence = input.decodeDoubleElement(desc, 0);
                    confidence = decodedConfidence;
                    mask |= 1;
                }
            } else {
                reading = false;
            }
        }
      }

      input.endStructure(desc);
      // The casts narrow the Object locals that the serializable-element calls filled; any
      // still-null value is dealt with by the mask constructor.
      return new GoogleTranslate(mask, confidence, (List) dict, (LdResult) ldResult, (List) sentences, src);
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
      GoogleTranslate value = (GoogleTranslate) obj;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      Intrinsics.checkNotNullParameter(value, "self");
      Intrinsics.checkNotNullParameter(output, "output");
      Intrinsics.checkNotNullParameter(desc, "serialDesc");
      double confidence = value.confidence;

      // confidence is required, so it is written without any default comparison.
      output.encodeDoubleElement(desc, 0, confidence);
      boolean encode = false;
      // Under the List equals contract any empty list equals EmptyList, so an empty dict list is
      // left out unless the format encodes defaults.
      if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(value.dict, EmptyList.INSTANCE)) {
        encode = true;
      }

      if (encode) {
        output.encodeSerializableElement(desc, 1, new ArrayListSerializer(Dict.DictSerializer.INSTANCE), value.dict);
      }

      // ld_result is required and always written, delegating to LdResultSerializer, which writes
      // all three of its lists.
      output.encodeSerializableElement(desc, 2, LdResult.LdResultSerializer.INSTANCE, value.ldResult);
      encode = false;
      if (output.shouldEncodeElementDefault(desc, 3) || !Intrinsics.areEqual(value.sentences, EmptyList.INSTANCE)) {
        encode = true;
      }

      if (encode) {
        output.encodeSerializableElement(desc, 3, new ArrayListSerializer(Sentence.SentenceSerializer.INSTANCE), value.sentences);
      }

      // src is written last, which keeps element order 0 to 4 for formats that read sequentially.
      output.encodeStringElement(desc, 4, value.src);
      output.endStructure(desc);
    }

    @Override
    public SerialDescriptor getDescriptor() {
            return descriptor;
        }

    @Override
    public KSerializer<?>[] childSerializers() {
      // Order must follow indices 0 to 4, with list elements wrapped in ArrayListSerializer over
      // the nested serializers.
      return new KSerializer[]{DoubleSerializer.INSTANCE, new ArrayListSerializer(Dict.DictSerializer.INSTANCE), LdResult.LdResultSerializer.INSTANCE, new ArrayListSerializer(Sentence.SentenceSerializer.INSTANCE), StringSerializer.INSTANCE};
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        GoogleTranslateSerializer instance = new GoogleTranslateSerializer();
        INSTANCE = instance;
        // The optional flags (dict and sentences true, the rest false) match the required mask 21
        // used by the constructor.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("GoogleTranslate", instance, 5);
        builder.addElement("confidence", false);
        builder.addElement("dict", true);
        builder.addElement("ld_result", false);
        builder.addElement("sentences", true);
        builder.addElement("src", false);
        descriptor = builder;
    }
        }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        /**
         * Returns the singleton serializer for callers decoding a whole top-level object.
         */
        public final KSerializer<GoogleTranslate> serializer() {
            return GoogleTranslate.GoogleTranslateSerializer.INSTANCE;
        }
    }
}
