/*
 * Holds three lists, extended_srclangs and srclangs of strings and srclangs_confidences of
 * doubles, and serializes them with kotlinx.serialization as the ld_result element of
 * GoogleTranslate. Every element is required: the serializer decodes them in any order into local
 * variables and sets one mask bit per element. The mask constructor then throws
 * MissingFieldException unless the mask covers all three. Encoding writes each list every time,
 * with no default-omission checks. equals, hashCode and toString work on the lists in declaration
 * order.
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
public final class LdResult {
  public static final Companion Companion = new Companion(null);
  /**
   * Serial indices are extended_srclangs 0, srclangs 1 and srclangs_confidences 2, giving mask
   * bits 1, 2 and 4.
   */
  public final List<String> extendedSrclangs;
  public final List<String> srclangs;
  public final List<Double> srclangsConfidences;

    // all three fields are required (mask 7)
    public LdResult(int mask0, List extendedSrclangs, List srclangs, List srclangsConfidences) {
        // For example, mask 3 (srclangs_confidences not seen) & 7 = 3, which is not 7, so
        // construction throws MissingFieldException naming srclangs_confidences.
        if (7 != (mask0 & 7)) {
            LdResultSerializer serializer = LdResult.LdResultSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(mask0, 7, LdResult.LdResultSerializer.descriptor);
            throw null;
        } else {
            // The lists are stored as passed in; no element has a default to fall back on.
            this.extendedSrclangs = extendedSrclangs;
            this.srclangs = srclangs;
            this.srclangsConfidences = srclangsConfidences;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LdResult)) {
            return false;
        } else {
            LdResult result = (LdResult)other;
            // Lists are compared element by element through List.equals; confidences are compared
            // as boxed Doubles through Double.equals.
            if (!Intrinsics.areEqual(this.extendedSrclangs, result.extendedSrclangs)) {
                return false;
            } else if (!Intrinsics.areEqual(this.srclangs, result.srclangs)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.srclangsConfidences, result.srclangsConfidences);
            }
        }
    }

    @Override
    public int hashCode() {
        // Worked case: three empty lists (hash 1 each) give (1 * 31 + 1) * 31 + 1 = 993.
        int result = this.extendedSrclangs.hashCode();
        result = (result * 31 + this.srclangs.hashCode()) * 31;
        return result + this.srclangsConfidences.hashCode();
    }

    @Override
    public String toString() {
        // The labels use the serial names with underscores, not the Java field names.
        return StringBuilderFactory.newBuilder("LdResult(extended_srclangs=").append(this.extendedSrclangs).append(", srclangs=").append(this.srclangs).append(", srclangs_confidences=").append(this.srclangsConfidences).append(')').toString();
    }

    public static final class LdResultSerializer implements GeneratedSerializer {
        public static final LdResult.LdResultSerializer INSTANCE;
        public static final SerialDescriptor descriptor;

        @Override
        public LdResult deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            Object extendedSrclangs = null;
            Object srclangs = null;
            Object srclangsConfidences = null;
            int mask;
            // A sequential format supplies all three lists in order, so the mask is 7 and the
            // required check passes.
            if (input.decodeSequentially()) {
                extendedSrclangs = input.decodeSerializableElement(desc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), extendedSrclangs);
                srclangs = input.decodeSerializableElement(desc, 1, new ArrayListSerializer(StringSerializer.INSTANCE), srclangs);
                // Each list item is decoded as a double through DoubleSerializer.
                srclangsConfidences = input.decodeSerializableElement(desc, 2, new ArrayListSerializer(DoubleSerializer.INSTANCE), srclangsConfidences);
                mask = 7;
            } else {
                boolean reading = true;
                mask = 0;

                while(reading) {
                    int index = input.decodeElementIndex(desc);
                    // -1 ends the loop; any index other than 0, 1 or 2 raises
                    // UnknownFieldException.
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    throw new UnknownFieldException(index);
                                }

                                srclangsConfidences = input.decodeSerializableElement(desc, 2, new ArrayListSerializer(DoubleSerializer.INSTANCE), srclangsConfidences);
                                mask |= 4;
                            } else {
                                srclangs = input.decodeSerializableElement(desc, 1, new ArrayListSerializer(StringSerializer.INSTANCE), srclangs);
                                mask |= 2;
                            }
                        } else {
                            extendedSrclangs = input.decodeSerializableElement(desc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), extendedSrclangs);
                            mask |= 1;
                        }
                    } else {
                        reading = false;
                    }
                }
            }

            input.endStructure(desc);
            // The mask tells the constructor which lists were actually read; a null list with its
            // bit missing makes construction throw.
            return new LdResult(mask, (List)extendedSrclangs, (List)srclangs, (List)srclangsConfidences);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            LdResult value = (LdResult) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            // Each element is required, so all three are written unconditionally in index order.
            output.encodeSerializableElement(desc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), value.extendedSrclangs);
            output.encodeSerializableElement(desc, 1, new ArrayListSerializer(StringSerializer.INSTANCE), value.srclangs);
            output.encodeSerializableElement(desc, 2, new ArrayListSerializer(DoubleSerializer.INSTANCE), value.srclangsConfidences);
            output.endStructure(desc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Order must match indices 0 to 2: two string lists followed by a double list.
            return new KSerializer[]{new ArrayListSerializer(StringSerializer.INSTANCE), new ArrayListSerializer(StringSerializer.INSTANCE), new ArrayListSerializer(DoubleSerializer.INSTANCE)};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            LdResultSerializer instance = new LdResultSerializer();
            INSTANCE = instance;
            // Each element is added with optional set to false, which matches the required mask 7
            // in the constructor.
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("LdResult", instance, 3);
            builder.addElement("extended_srclangs", false);
            builder.addElement("srclangs", false);
            builder.addElement("srclangs_confidences", false);
            descriptor = builder;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        /**
         * Returns the same singleton that GoogleTranslateSerializer uses for its ld_result
         * element.
         */
        public final KSerializer<LdResult> serializer() {
            return LdResult.LdResultSerializer.INSTANCE;
        }
    }
}
