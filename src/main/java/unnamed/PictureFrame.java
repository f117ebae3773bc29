/*
 * A TrackMetadata entry holding a picture's type code, mime type, description, dimensions, color
 * depth, color count and raw bytes. writeToParcel and the Parcel constructor mirror each other's
 * field order, and CREATOR rebuilds frames from that constructor. equals and hashCode read the
 * same eight fields, with the bytes compared by content, so equal frames hash alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class PictureFrame implements TrackMetadata.Entry {

    public final int pictureType;
    /**
     * The mime type of the picture.
     */
    public final String mimeType;
    /**
     * A description of the picture.
     */
    public final String description;
    public final int width;
    public final int height;
    public final int colorDepth;
    public final int colorCount;
    /**
     * The array is stored as passed, so the caller and the frame share its contents.
     */
    public final byte[] pictureData;

    public PictureFrame(int pictureType, String mimeType, String description, int width,
                        int height, int colorDepth, int colorCount, byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.pictureData = pictureData;
    }

    /**
     * Must read in writeToParcel's order. createByteArray reads the length-prefixed array written
     * by writeByteArray and returns null if null was written.
     */
    public PictureFrame(Parcel in) {
        pictureType = in.readInt();
        mimeType = in.readString();
        description = in.readString();
        width = in.readInt();
        height = in.readInt();
        colorDepth = in.readInt();
        colorCount = in.readInt();
        pictureData = in.createByteArray();
    }

    @SuppressWarnings("ReferenceEquality")
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes means only PictureFrame instances can match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PictureFrame other = (PictureFrame) obj;
        // Both strings are dereferenced, so they must be non-null for equals and hashCode.
        // Arrays.equals treats two null arrays as equal.
        return pictureType == other.pictureType
                && mimeType.equals(other.mimeType)
                && description.equals(other.description)
                && width == other.width
                && height == other.height
                && colorDepth == other.colorDepth
                && colorCount == other.colorCount
                && Arrays.equals(pictureData, other.pictureData);
    }

    @Override
    public int hashCode() {
        // Seeded with 17 and multiplied by 31 per field, over the same fields equals compares.
        // Arrays.hashCode hashes the bytes by content, so equal arrays give equal codes.
        int result = 17;
        result = 31 * result + pictureType;
        result = 31 * result + mimeType.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + colorDepth;
        result = 31 * result + colorCount;
        result = 31 * result + Arrays.hashCode(pictureData);
        return result;
    }

    @Override
    public String toString() {
        // The picture bytes and numeric fields are left out of the text.
        return "Picture: mimeType=" + mimeType + ", description=" + description;
    }

    // Parcelable implementation.

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pictureType);
        dest.writeString(mimeType);
        dest.writeString(description);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(colorDepth);
        dest.writeInt(colorCount);
        dest.writeByteArray(pictureData);
    }

    @Override
    public int describeContents() {
        // 0 declares no special objects, such as file descriptors, in the parcel.
        return 0;
    }

    public static final Parcelable.Creator<PictureFrame> CREATOR =
            new Parcelable.Creator<PictureFrame>() {
                @Override
                public PictureFrame createFromParcel(Parcel in) {
                    return new PictureFrame(in);
                }

                @Override
                public PictureFrame[] newArray(int size) {
                    return new PictureFrame[size];
                }
            };
}
