/*
 * Plays one audio source at a time through a single MediaPlayer, which is created on first use and
 * reset for each new source. Two flags drive it. prepared is set only by the prepared callback and
 * is cleared by every open, stop, release and error. playWhenReady records whether the caller
 * wants sound once preparation ends. play, pause and the getters act on the player only while
 * prepared, so calls made during asynchronous preparation only change the flag. Speed and volume
 * are kept in fields and applied again later. Errors from opening and from the player reach the
 * listener with the current song.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;

import com.lzx.starrysky.SongInfo;

/**
 * The shared audio player, on the system MediaPlayer. A source is prepared asynchronously and
 * starts when ready unless paused in between.
 */
public final class MediaMusicPlayer implements MusicPlayer, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public final Context context;
    public MediaPlayer mediaPlayer;
    public PlayerListener listener;
    public SongInfo currentSong;
    public boolean prepared;
    /**
     * True from playSong or play until pause, stop or setSource clear it; onPrepared starts the
     * player only when it is set.
     */
    public boolean playWhenReady;
    /**
     * Kept even while nothing plays, so applySpeed can use it the next time playback starts.
     */
    public float speed = 1f;
    public float volume = 1f;

    public MediaMusicPlayer(Context context) {
        // Only the application context is kept, so the player does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
    }

    @Override
    public void setListener(PlayerListener playerListener) {
        this.listener = playerListener;
    }

    @Override
    public SongInfo getCurrentSong() {
        return currentSong;
    }

    /**
     * There is no queue here: the single source is always index 0 and the mode is always 0.
     */
    @Override
    public int getCurrentIndex() {
        return 0;
    }

    @Override
    public int getPlayMode() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void play() {
        playWhenReady = true;
        // Before preparation ends only the flag changes; onPrepared then starts playback.
        if (prepared && mediaPlayer != null) {
            mediaPlayer.start();
            applySpeed();
        }
    }

    @Override
    public void playSong(SongInfo songInfo, boolean continuePlayWhenPlayError) {
        currentSong = songInfo;
        playWhenReady = true;
        open(songInfo.songUrl);
    }

    @Override
    public void pause() {
        playWhenReady = false;
        if (prepared && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void stop() {
        playWhenReady = false;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        prepared = false;
    }

    @Override
    public void seekTo(long position) {
        if (prepared && mediaPlayer != null) {
            mediaPlayer.seekTo((int) position);
        }
    }

    @Override
    public long getDuration() {
        return prepared && mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getPosition() {
        return prepared && mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // With the player nulled, the next open builds a new one and registers its listeners
            // again.
            mediaPlayer = null;
        }
        prepared = false;
    }

    /** Sets the source without starting it. */
    @Override
    public void setSource(String url) {
        // The song id is the url's hash code as text, or "0" for a null url.
        currentSong = new SongInfo(String.valueOf(url == null ? 0 : url.hashCode()), url);
        playWhenReady = false;
        open(url);
    }

    @Override
    public void setVolume(boolean flag, float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    private void applySpeed() {
        // Speed is set only while playing and on API 23 or later; a speed set while paused waits
        // for play or onPrepared to call this again.
        if (Build.VERSION.SDK_INT >= 23 && prepared && mediaPlayer != null && mediaPlayer.isPlaying()) {
            try {
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            } catch (RuntimeException ignored) {
                // Some sources can't change speed.
            }
        }
    }

    private void open(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        } else {
            // A reused player must be reset to idle before a new data source can be set.
            mediaPlayer.reset();
        }
        prepared = false;
        // A null or empty url leaves the player reset and unprepared, and no error is reported.
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            // A path starting with "/" is read as a local file; anything else is parsed as a Uri,
            // such as an http or content address.
            if (url.startsWith("/")) {
                mediaPlayer.setDataSource(url);
            } else {
                mediaPlayer.setDataSource(context, Uri.parse(url));
            }
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (listener != null) {
                // String.valueOf turns a null exception message into the text "null".
                listener.onError(currentSong, String.valueOf(e.getMessage()));
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (listener != null) {
            listener.onPrepared();
        }
        if (playWhenReady) {
            mp.start();
            applySpeed();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        if (listener != null) {
            listener.onError(currentSong, "MediaPlayer error " + what + "/" + extra);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }
}
