package unnamed;

import kotlin.Lazy;

public final class LazyPlayerController implements PlaybackControl {
    public final Lazy playerLazy = CommonUtilsKt.lazyOf(PlayerSupplier.INSTANCE);

    @Override
    public void seekTo(long newPosition) {
        ((AudioPlayer) playerLazy.getValue()).playback.seekTo(newPosition, true);
    }

    @Override
    public boolean isPlaying() {
        return ((AudioPlayer) playerLazy.getValue()).isPlaying();
    }
}
