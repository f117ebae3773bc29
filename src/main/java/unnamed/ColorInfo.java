/*
 * Value of three ints plus an optional byte payload that can cross an Android Parcel and compare
 * by content. writeToParcel and the Parcel constructor share one layout, and CREATOR rebuilds
 * instances from it. equals and hashCode cover all four fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ColorInfo implements Parcelable {

  /**
   * Lets Android rebuild single objects and arrays from a Parcel; createFromParcel delegates to
   * the Parcel constructor.
   */
  public static final Parcelable.Creator<ColorInfo> CREATOR =
      new Parcelable.Creator<ColorInfo>() {

        @Override
        public ColorInfo createFromParcel(Parcel in) {
          return new ColorInfo(in);
        }

        @Override
        public ColorInfo[] newArray(int size) {
          return new ColorInfo[size];
        }
      };

  public final int hue;
  public final int saturation;

  public final int lightness;
  public final byte[] payload;

  /**
   * Zero means not yet computed, so an object whose hash really is 0 recomputes it on every call.
   */
  public int hashCache;

  public ColorInfo(int hue, int saturation, int lightness, byte[] payload) {
    this.hue = hue;
    this.saturation = saturation;
    this.lightness = lightness;
    this.payload = payload;
  }

  /**
   * Reads in the order writeToParcel writes: three ints, then a flag int, where nonzero means a
   * byte array follows.
   */
  public ColorInfo(Parcel in) {
    this.hue = in.readInt();
    this.saturation = in.readInt();
    this.lightness = in.readInt();
    boolean hasPayload = in.readInt() != 0;
    this.payload = hasPayload ? in.createByteArray() : null;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(hue);
    dest.writeInt(saturation);
    dest.writeInt(lightness);
    boolean hasPayload = payload != null;
    dest.writeInt(hasPayload ? 1 : 0);
    if (hasPayload) {
      dest.writeByteArray(payload);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || ColorInfo.class != obj.getClass()) {
      return false;
    }
    ColorInfo other = (ColorInfo) obj;
    // Arrays.equals treats two null payloads as equal and compares non-null ones element by
    // element.
    return hue == other.hue
        && saturation == other.saturation
        && lightness == other.lightness
        && Arrays.equals(payload, other.payload);
  }

  @Override
  public int hashCode() {
    if (hashCache == 0) {
      int result = 17;
      result = 31 * result + hue;
      result = 31 * result + saturation;
      result = 31 * result + lightness;
      result = 31 * result + Arrays.hashCode(payload);
      hashCache = result;
    }
    return hashCache;
  }

  @Override
  public String toString() {
    boolean hasPayload = payload != null;
    // Shows only whether a payload exists, never its bytes.
    return "ColorInfo(" + hue + ", " + saturation + ", " + lightness + ", " + hasPayload + ")";
  }
}
