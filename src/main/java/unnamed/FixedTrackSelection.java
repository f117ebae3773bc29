/*
 * Track selection pinned to one track of the group: the base class receives a one-element track
 * array, and nothing in this class changes the choice afterwards.
 */
package unnamed;

import java.util.List;

public final class FixedTrackSelection extends BaseTrackSelection {
    public FixedTrackSelection(CameraCompat trackGroup, int track, int reason) {
        super(trackGroup, new int[]{track}, reason);
    }

    @Override
    public int getSelectionReason() {
        // Returns 0 regardless of the reason passed to the constructor.
        return 0;
    }

    @Override
    public Object getSelectionExtra() {
        return null;
    }

    /**
     * Left empty: with a single track there is nothing to re-select.
     */
    @Override
    public void updateSelectedTrack(
            long playbackPositionUs,
            long bufferedDurationUs,
            long availableDurationUs,
            List<? extends MediaChunk> queue,
            MediaChunkIterator[] mediaChunkIterators) {
    }

    @Override
    public int getSelectionData() {
        return 0;
    }
}
