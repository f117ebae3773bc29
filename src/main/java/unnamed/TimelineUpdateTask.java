/*
 * Applies one PlaybackWorker.Info update to a PlayerInternal. It first subtracts the update's
 * operation count from the pending count and records any requested position reset or repeat mode.
 * Only when no operations remain pending does it push the update's timeline to the media period
 * holders and call updatePlaybackInfo. Pending position and repeat values therefore build up
 * across updates until the count reaches zero.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class TimelineUpdateTask implements Runnable {
    public final PlayerInternal owner;
    public final PlaybackWorker.Info update;

    public TimelineUpdateTask(PlayerInternal playerInternal, PlaybackWorker.Info info) {
        this.owner = playerInternal;
        this.update = info;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerInternal playerInternal = this.owner;
        PlaybackWorker.Info info = this.update;
        // Each update acknowledges its own operations; with 3 pending and an update of 2, one
        // remains and the snapshot waits for a later update.
        playerInternal.pendingOperations -= info.operationCount;
        boolean z = true;
        if (info.hasPositionReset) {
            playerInternal.pendingPositionUs = info.positionResetUs;
            playerInternal.needsPositionReset = true;
        }
        if (info.hasRepeatMode) {
            playerInternal.pendingRepeatMode = info.repeatMode;
        }
        int i = playerInternal.pendingOperations;
        if (i == 0) {
            PlaybackSnapshot mediaPeriodId = info.periodInfo;
            MediaTimeline timeline = mediaPeriodId.timeline;
            // Moving from a non-empty to an empty timeline clears the current window to index -1
            // at position 0.
            if (!playerInternal.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                playerInternal.currentWindowIndex = -1;
                playerInternal.currentWindowPositionUs = 0;
            }
            if (!timeline.isEmpty()) {
                List list = Arrays.asList(((ArrayTimeline) timeline).timelines);
                // Holders and sub-timelines must match one to one, and each holder gets the
                // timeline at its own index.
                Checks.checkState(list.size() == playerInternal.mediaPeriodHolders.size());
                for (int i2 = 0; i2 < list.size(); i2++) {
                    playerInternal.mediaPeriodHolders.get(i2).timeline = (MediaTimeline) list.get(i2);
                }
            }
            // j keeps this value unless a position reset produces a discontinuity.
            long j = -9223372036854775807L;
            if (playerInternal.needsPositionReset) {
                // z marks a discontinuity; it turns false only when the new period id and position
                // equal the current playbackInfo.
                if (mediaPeriodId.periodId.equals(playerInternal.playbackInfo.periodId) && info.periodInfo.positionUs == playerInternal.playbackInfo.startPositionUs) {
                    z = false;
                }
                if (z) {
                    // A non-empty timeline with a non-ad period has its position resolved through
                    // resolvePeriodPositionUs; otherwise the raw position is used.
                    if (!timeline.isEmpty() && !info.periodInfo.periodId.isAd()) {
                        PlaybackSnapshot mediaPeriodId2 = info.periodInfo;
                        j = playerInternal.resolvePeriodPositionUs(timeline, mediaPeriodId2.periodId, mediaPeriodId2.positionUs);
                    } else {
                        j = info.periodInfo.positionUs;
                    }
                }
            } else {
                j = -9223372036854775807L;
                z = false;
            }
            // The reset request is consumed here, so the next batch starts without one.
            playerInternal.needsPositionReset = false;
            playerInternal.updatePlaybackInfo(info.periodInfo, 1, playerInternal.pendingRepeatMode, false, z, playerInternal.pendingPositionUs, j, -1);
        }
    }
}
