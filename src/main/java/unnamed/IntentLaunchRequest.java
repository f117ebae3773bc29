/*
 * Parcelable value bundling an IntentSender, a fill-in Intent and two int flag words, so that a
 * launch request can be written to and rebuilt from a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public final class IntentLaunchRequest implements Parcelable {
    // CREATOR is the static field Android looks up to rebuild instances from a Parcel.
    public static final Creator<IntentLaunchRequest> CREATOR = new Creator<IntentLaunchRequest>() {
        @Override
        public IntentLaunchRequest createFromParcel(Parcel source) {
            return new IntentLaunchRequest(source);
        }

        @Override
        public IntentLaunchRequest[] newArray(int size) {
            return new IntentLaunchRequest[size];
        }
    };
    public final IntentSender sender;
    public final Intent intent;
    // Both flag words are stored and parceled exactly as given, with no check on their bits.
    public final int flagsMask;
    public final int flagsValues;

    public IntentLaunchRequest(IntentSender intentSender, Intent fillInIntent, int flagsMask,
            int flagsValues) {
        this.sender = intentSender;
        this.intent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    public IntentLaunchRequest(Parcel in) {
        // Reads in the order that writeToParcel writes: sender, intent, flagsMask, flagsValues.
        // Reordering either side scrambles every field after the change.
        this.sender = (IntentSender) in.readParcelable(IntentSender.class.getClassLoader());
        this.intent = (Intent) in.readParcelable(Intent.class.getClassLoader());
        this.flagsMask = in.readInt();
        this.flagsValues = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.sender, flags);
        dest.writeParcelable(this.intent, flags);
        dest.writeInt(this.flagsMask);
        dest.writeInt(this.flagsValues);
    }
}
