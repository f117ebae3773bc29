/*
 * PlaybackControl over the AudioPlayer that PlayerSupplier returns, reached through a Lazy on
 * every call. Seeking, pausing and resuming go to the player's playback controller, while
 * isPlaying asks the player itself.
 */
package unnamed;

import kotlin.Lazy;

public final class LazyPlayerController implements PlaybackControl {
    public final Lazy playerLazy = CommonUtilsKt.lazyOf(PlayerSupplier.INSTANCE);

    @Override
    public void seekTo(long newPosition) {
        ((AudioPlayer) playerLazy.getValue()).playback.seekTo(newPosition, true);
    }

    /** Resumes (true) or pauses (false) the player. */
    public void setPlaying(boolean playing) {
        PlaybackController playback = ((AudioPlayer) playerLazy.getValue()).playback;
        if (playing) {
            playback.resume();
        } else {
            playback.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return ((AudioPlayer) playerLazy.getValue()).isPlaying();
    }
}
