/*
 * Wraps one required rowid string and converts it with kotlinx.serialization under the serial name
 * "Line_idx". The nested serializer always writes rowid. When reading, it tracks whether rowid
 * appeared in a one-bit mask, which the mask constructor checks, so input without rowid fails
 * rather than producing a null field. equals, hashCode and toString all use rowid.
 */
package cn.dortaza.mpp.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class LineIdx {

  public static final Companion Companion = new Companion(null);
  /**
   * Final and set only by the mask constructor, once a decoded or supplied value passes the
   * presence check.
   */
  public final String rowid;

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }

    public Companion() {
    }

    /**
     * Always returns the shared LineIdxSerializer.INSTANCE.
     */
    public final KSerializer<LineIdx> serializer() {
      return LineIdx.LineIdxSerializer.INSTANCE;
    }
  }

  public static final class LineIdxSerializer implements GeneratedSerializer {
    public static final LineIdxSerializer INSTANCE;
    public static final SerialDescriptor descriptor;

    @Override
    public KSerializer<?>[] childSerializers() {
      // A single string element at index 0.
      return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    public LineIdxSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
      String rowid;
      int seenMask;
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = getDescriptor();
      CompositeDecoder beginStructure = decoder.beginStructure(desc);
      String readValue = null;
      // Taken when the format promises elements in order. rowid is read directly and marked
      // present with mask 1.
      if (beginStructure.decodeSequentially()) {
        rowid = beginStructure.decodeStringElement(getDescriptor(), 0);
        seenMask = 1;
      } else {
        boolean reading = true;
        int mask = 0;
        while (reading) {
          // Reads until -1. Any index other than 0 throws UnknownFieldException.
          int index = beginStructure.decodeElementIndex(getDescriptor());
          if (index != -1) {
            if (index == 0) {
              readValue = beginStructure.decodeStringElement(getDescriptor(), 0);
              mask |= 1;
            } else {
              throw new UnknownFieldException(index);
            }
          } else {
            reading = false;
          }
        }
        // If rowid never appeared, this is null with mask 0, and the constructor then rejects it.
        rowid = readValue;
        seenMask = mask;
      }
      beginStructure.endStructure(desc);
      return new LineIdx(seenMask, rowid);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = getDescriptor();
      CompositeEncoder beginStructure = encoder.beginStructure(desc);
      LineIdx lineIdx = (LineIdx) value;
      Intrinsics.checkNotNullParameter(lineIdx, "self");
      Intrinsics.checkNotNullParameter(beginStructure, "output");
      Intrinsics.checkNotNullParameter(desc, "serialDesc");
      // No default check here: rowid is required, so it is written every time.
      beginStructure.encodeStringElement(getDescriptor(), 0, lineIdx.rowid);
      beginStructure.endStructure(getDescriptor());
    }

    static {
      LineIdxSerializer lineIdxSerializer = new LineIdxSerializer();
      INSTANCE = lineIdxSerializer;
      // The false flag marks rowid as required.
      PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("Line_idx", lineIdxSerializer, 1);
      pluginGeneratedSerialDescriptor.addElement("rowid", false);
      descriptor = pluginGeneratedSerialDescriptor;
    }
  }

  /**
   * Two LineIdx objects are equal exactly when their rowid strings are equal.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof LineIdx)) {
      return false;
    }
    LineIdx lineIdx = (LineIdx) obj;
    if (!Intrinsics.areEqual(this.rowid, lineIdx.rowid)) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    return this.rowid.hashCode();
  }

  public String toString() {
    return "LineIdx(rowid=" + this.rowid + ')';
  }

  // rowid is required: bit 1 of seenMask must be set
  public LineIdx(int seenMask, String rowid) {
    // Worked case: mask 0 gives 1 != 0, so MissingFieldException is thrown for rowid; mask 1
    // passes and the value is stored.
    if (1 != (seenMask & 1)) {
      PluginExceptionsKt.throwMissingFieldException(seenMask, 1, LineIdxSerializer.descriptor);
    }
    this.rowid = rowid;
  }
}
