package unnamed;

import com.google.android.exoplayer2.source.MediaSource;

/** A video-view player over ExoPlayer; dataSource is the source the next prepare plays. */
public abstract class BaseExoPlayer extends MediaPlayerBase {

    public MediaSource dataSource;
}
