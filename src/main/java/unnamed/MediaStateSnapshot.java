/*
 * An immutable value that crosses process boundaries as a Parcelable. It holds a time, four flags,
 * start and end bounds, a list of Chunk triples, a default flag, a byte size, width, height and
 * bit depth. writeToParcel and the private Parcel constructor must agree field for field. The
 * order is: a long, four flag bytes, two longs, a count-prefixed chunk list, a byte, a long and
 * three ints. CREATOR rebuilds instances through that constructor, and the chunk list is exposed
 * read-only.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaStateSnapshot extends BaseSnapshot {

    /**
     * The Parcelable framework looks this static field up by name to rebuild instances.
     */
    public static final Parcelable.Creator<MediaStateSnapshot> CREATOR =
            new Parcelable.Creator<MediaStateSnapshot>() {
                @Override
                public MediaStateSnapshot createFromParcel(Parcel in) {
                    return new MediaStateSnapshot(in);
                }

                @Override
                public MediaStateSnapshot[] newArray(int size) {
                    return new MediaStateSnapshot[size];
                }
            };

    public final boolean isDefault;
    public final long timeUs;
    public final long endUs;
    public final boolean isSeekable;
    public final boolean hasEnded;
    public final List<Chunk> points;
    public final long startUs;
    public final boolean isLive;
    public final boolean isFinal;
    public final int bitDepth;
    public final int heightPx;
    public final long sizeBytes;
    public final int widthPx;

    public MediaStateSnapshot(
                       long timeUs,
                       boolean isSeekable,
                       boolean isLive,
                       boolean isFinal,
                       boolean hasEnded,
                       long startUs,
                       long endUs,
                       List<Chunk> points,
                       boolean isDefault,
                       long sizeBytes,
                       int widthPx,
                       int heightPx,
                       int bitDepth) {
        this.timeUs = timeUs;
        this.isSeekable = isSeekable;
        this.isLive = isLive;
        this.isFinal = isFinal;
        this.hasEnded = hasEnded;
        this.startUs = startUs;
        this.endUs = endUs;

        // unmodifiableList wraps rather than copies, so later changes to the caller's list show
        // through. A null list throws NullPointerException here.
        this.points = Collections.unmodifiableList(points);
        this.isDefault = isDefault;
        this.sizeBytes = sizeBytes;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.bitDepth = bitDepth;
    }

    /**
     * Reads must follow writeToParcel's order exactly; reordering either side shifts every later
     * field.
     */
    private MediaStateSnapshot(Parcel in) {
        timeUs = in.readLong();
        // Each boolean travels as one byte, where 1 is true and any other value reads as false.
        isSeekable = in.readByte() == 1;
        isLive = in.readByte() == 1;
        isFinal = in.readByte() == 1;
        hasEnded = in.readByte() == 1;
        startUs = in.readLong();
        endUs = in.readLong();
        // The count written before the chunks sizes the loop. For example, a count of 2 consumes
        // two int-long-long triples.
        int pointFinality = in.readInt();
        List<Chunk> tmpChunks = new ArrayList<>(pointFinality);
        for (int i = 0; i < pointFinality; i++) {
            tmpChunks.add(new Chunk(in.readInt(), in.readLong(), in.readLong()));
        }
        points = Collections.unmodifiableList(tmpChunks);
        isDefault = in.readByte() == 1;
        sizeBytes = in.readLong();
        widthPx = in.readInt();
        heightPx = in.readInt();
        bitDepth = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timeUs);
        dest.writeByte((byte) (isSeekable ? 1 : 0));
        dest.writeByte((byte) (isLive ? 1 : 0));
        dest.writeByte((byte) (isFinal ? 1 : 0));
        dest.writeByte((byte) (hasEnded ? 1 : 0));
        dest.writeLong(startUs);
        dest.writeLong(endUs);

        // The size goes first so the reader knows how many triples follow; an empty list writes
        // just 0.
        final int chunks = points.size();
        dest.writeInt(chunks);
        for (int i = 0; i < chunks; i++) {
            Chunk chunk = points.get(i);
            // Index, start and end are written in the order the reading constructor passes them to
            // new Chunk.
            dest.writeInt(chunk.index);
            dest.writeLong(chunk.startPosition);
            dest.writeLong(chunk.endPosition);
        }
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeLong(sizeBytes);
        dest.writeInt(widthPx);
        dest.writeInt(heightPx);
        dest.writeInt(bitDepth);
    }

    /**
     * One entry of points: an int index and two long positions.
     */
    public static final class Chunk {
        public final int index;
        public final long startPosition;
        public final long endPosition;

        public Chunk(int index, long startPosition, long endPosition) {
            this.index = index;
            this.startPosition = startPosition;
            this.endPosition = endPosition;
        }
    }
}
