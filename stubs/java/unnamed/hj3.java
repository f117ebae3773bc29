// Stand-in for the image picker's media item (library not served): a picked file and its path.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class hj3 implements Parcelable {
    /** Path of the file on the device. */
    public String h;

    public hj3(String path) {
        this.h = path;
    }

    protected hj3(Parcel in) {
        this.h = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(h);
    }

    public static final Creator<hj3> CREATOR = new Creator<hj3>() {
        @Override
        public hj3 createFromParcel(Parcel source) {
            return new hj3(source);
        }

        @Override
        public hj3[] newArray(int size) {
            return new hj3[size];
        }
    };
}
