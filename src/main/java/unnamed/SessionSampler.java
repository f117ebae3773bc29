/*
 * Runnable that marks a playback controller as ticking and then reports the elapsed time and the
 * player's duration to each registered progress listener. Keys of the listener map are ignored,
 * and listeners are called in the map's iteration order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class SessionSampler implements Runnable {
    public final PlaybackController session;

    @Override
    public final void run() {
        PlaybackController playbackController = this.session;
        Intrinsics.checkNotNullParameter(playbackController, "this$0");
        playbackController.ticking = true;
        long elapsed = playbackController.getElapsed();
        MusicPlayer player = playbackController.playerHolder.getPlayer();
        // Without a player, the duration falls back to 0.
        long duration = AudioEffectsKt.longOrDefault(player != null ? Long.valueOf(player.getDuration()) : null, 0L, 1);
        for (Map.Entry<String, ProgressListener> entry : playbackController.listeners.entrySet()) {
            entry.getValue().onProgress(elapsed, duration);
        }
    }

    public SessionSampler(PlaybackController session) {
        this.session = session;
    }
}
