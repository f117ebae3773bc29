/*
 * Plays media for the video view on Android's MediaPlayer behind the MediaPlayerBase interface.
 * initPlayer must run first, since every other call uses the mediaPlayer it creates. The player
 * registers itself as all six MediaPlayer listeners and forwards errors, completion, info,
 * preparation and size changes to mPlayerEventListener when one is set. Exceptions from the
 * wrapped calls are turned into onError calls instead of being thrown. Because onPrepared calls
 * start itself, prepareAsync leads to playback with no further call.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

/** Player of the video view on the system MediaPlayer (see ContextFactory). */
public class SystemMediaPlayer extends MediaPlayerBase implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Only the application context is kept, not the context that was passed in.
     */
    public final Context appContext;
    public MediaPlayer mediaPlayer;
    /**
     * The last percentage from onBufferingUpdate, which getBufferedPercentage returns; it is 0
     * until the first update.
     */
    public int bufferedPercent;
    /**
     * Set by prepareAsync and cleared by onPrepared.
     */
    public boolean preparing;

    public SystemMediaPlayer(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void initPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build());
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        try {
            // Any failure, such as a path MediaPlayer cannot open, reaches the listener as an
            // error with MEDIA_ERROR_UNKNOWN and extra 0.
            mediaPlayer.setDataSource(appContext, Uri.parse(path), headers);
        } catch (Exception e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void setDataSource(AssetFileDescriptor fd) {
        try {
            // Plays only the asset's slice, starting at its offset and running for its length in
            // bytes.
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        } catch (Exception e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void start() {
        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void pause() {
        try {
            mediaPlayer.pause();
        } catch (IllegalStateException e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void stop() {
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void prepareAsync() {
        try {
            preparing = true;
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void reset() {
        mediaPlayer.reset();
        // After reset, the surface and display are cleared and the volume is set back to full (1,
        // 1), so the next source starts without the old output settings.
        mediaPlayer.setSurface(null);
        mediaPlayer.setDisplay(null);
        mediaPlayer.setVolume(1, 1);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        try {
            // MediaPlayer takes int milliseconds, so the long is narrowed to its low 32 bits.
            mediaPlayer.seekTo((int) time);
        } catch (IllegalStateException e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void release() {
        // The listeners are detached before release so that no callback reaches this object
        // afterwards.
        mediaPlayer.setOnErrorListener(null);
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnInfoListener(null);
        mediaPlayer.setOnBufferingUpdateListener(null);
        mediaPlayer.setOnPreparedListener(null);
        mediaPlayer.setOnVideoSizeChangedListener(null);
        mediaPlayer.release();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public int getBufferedPercentage() {
        return bufferedPercent;
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void setVolume(float left, float right) {
        mediaPlayer.setVolume(left, right);
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setOptions() {
    }

    @Override
    public void setSpeed(float speed) {
        // PlaybackParams exist from API 23; on older systems a speed change is skipped without
        // notice.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            } catch (RuntimeException e) {
                onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    @Override
    public float getSpeed() {
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                return mediaPlayer.getPlaybackParams().getSpeed();
            } catch (RuntimeException ignored) {
                // Not prepared yet.
            }
        }
        // Also returned on systems below API 23, where the speed cannot be read.
        return 1f;
    }

    @Override
    public long getTcpSpeed() {
        // The system player gives no network speed, so this is 0.
        return 0;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onError();
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onCompletion();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The first frame is reported by onPrepared below.
        if (mPlayerEventListener != null && what != MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            mPlayerEventListener.onInfo(what, extra);
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The percentage of the stream buffered, from 0 to 100.
        bufferedPercent = percent;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        preparing = false;
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onPrepared();
            // The listener gets rendering-start here, using the base class's constant, because
            // onInfo filters out the system's own one; the listener hears it once.
            mPlayerEventListener.onInfo(MEDIA_INFO_RENDERING_START, 0);
        }
        // Playback begins as soon as preparation ends.
        start();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // A size with a zero width or height, for example before the size is known, is not
        // forwarded.
        if (mPlayerEventListener != null && width != 0 && height != 0) {
            mPlayerEventListener.onVideoSizeChanged(width, height);
        }
    }
}
