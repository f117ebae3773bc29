/*
 * Adapts ExoPlayer to the video view's player interface. initPlayer builds the player, and every
 * other call is a no-op or returns a default until it has run. setDataSource keeps a media source
 * from CacheFactory, and prepareAsync hands it to the player. ExoPlayer's state, error and video
 * size callbacks are turned into the events of mPlayerEventListener. The preparing flag marks the
 * time between prepareAsync and the first ready state.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.Map;

/**
 * Player of the video view, on ExoPlayer. The load control m, renderers factory n and track
 * selector o are taken when the player is built; null means ExoPlayer's defaults.
 */
public class ExoMediaPlayer extends BaseExoPlayer implements Player.Listener {

    public final Context appContext;

    public ExoPlayer player;

    /**
     * m, n and o are read only in initPlayer, so they must be set before it runs.
     */
    public LoadControl m;

    public RenderersFactory n;

    public TrackSelector o;

    public final CacheFactory cacheFactory;

    public boolean preparing;

    public ExoMediaPlayer(Context context) {
        this.appContext = context.getApplicationContext();
        this.cacheFactory = CacheFactory.getInstance(context);
    }

    @Override
    public void initPlayer() {
        // Built on the application context, so the player holds no activity.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(appContext);
        if (m != null) {
            builder.setLoadControl(m);
        }
        if (n != null) {
            builder.setRenderersFactory(n);
        }
        if (o != null) {
            builder.setTrackSelector(o);
        }
        player = builder.build();
        // Called once the player exists, because setOptions does nothing while player is null.
        setOptions();
        player.addListener(this);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        // Builds the source only. Nothing reaches the player until prepareAsync.
        dataSource = cacheFactory.createMediaSource(path, headers, false);
    }

    @Override
    public void setDataSource(AssetFileDescriptor fd) {
        // Assets are not played through this player.
    }

    @Override
    public void start() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void prepareAsync() {
        // Before initPlayer, or without a data source, nothing happens and preparing stays false.
        if (player == null || dataSource == null) {
            return;
        }
        // Set before prepare, so the ready state that prepare leads to is reported as prepared.
        preparing = true;
        player.setMediaSource(dataSource);
        player.prepare();
    }

    @Override
    public void reset() {
        if (player != null) {
            player.stop();
            // Also clears the video surface, but the player stays built, so it can be prepared
            // again without initPlayer.
            player.clearMediaItems();
            player.setVideoSurface(null);
        }
        preparing = false;
    }

    @Override
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        int state = player.getPlaybackState();
        // Buffering counts as playing as long as play is requested, so a stall mid-play still
        // reads as playing.
        return (state == Player.STATE_BUFFERING || state == Player.STATE_READY) && player.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        if (player != null) {
            player.seekTo(time);
        }
    }

    @Override
    public void release() {
        if (player != null) {
            // The listener is removed first, so the released player sends no more events. After
            // release, initPlayer must run again.
            player.removeListener(this);
            player.release();
            player = null;
        }
        preparing = false;
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public int getBufferedPercentage() {
        return player == null ? 0 : player.getBufferedPercentage();
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            player.setVideoSurface(surface);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        setSurface(holder == null ? null : holder.getSurface());
    }

    @Override
    public void setVolume(float left, float right) {
        if (player != null) {
            // ExoPlayer has one volume, so the two channels are averaged. For example, left 1 and
            // right 0 give 0.5.
            player.setVolume((left + right) / 2);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        if (player != null) {
            player.setRepeatMode(looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        }
    }

    @Override
    public void setOptions() {
        // Plays as soon as it is prepared.
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (player != null) {
            player.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    @Override
    public float getSpeed() {
        // Reads as normal speed while there is no player.
        return player == null ? 1f : player.getPlaybackParameters().speed;
    }

    @Override
    public long getTcpSpeed() {
        // No network speed is measured, so this is always 0.
        return 0;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (mPlayerEventListener == null) {
            return;
        }
        // While preparing, only the ready state counts and buffering is not reported. Ready ends
        // preparing and sends prepared, then rendering start.
        if (preparing) {
            if (state == Player.STATE_READY) {
                preparing = false;
                mPlayerEventListener.onPrepared();
                mPlayerEventListener.onInfo(MEDIA_INFO_RENDERING_START, 0);
            }
            return;
        }
        // After preparing, ready means buffering is over, and ended means the media played to its
        // end.
        switch (state) {
            case Player.STATE_BUFFERING:
                mPlayerEventListener.onInfo(MEDIA_INFO_BUFFERING_START, getBufferedPercentage());
                break;
            case Player.STATE_READY:
                mPlayerEventListener.onInfo(MEDIA_INFO_BUFFERING_END, getBufferedPercentage());
                break;
            case Player.STATE_ENDED:
                mPlayerEventListener.onCompletion();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onError();
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize size) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onVideoSizeChanged(size.width, size.height);
            // The rotation is reported only when ExoPlayer left a positive rotation unapplied.
            if (size.unappliedRotationDegrees > 0) {
                mPlayerEventListener.onInfo(MEDIA_INFO_VIDEO_ROTATION_CHANGED, size.unappliedRotationDegrees);
            }
        }
    }
}
