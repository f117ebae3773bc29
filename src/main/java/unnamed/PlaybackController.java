package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Controls the shared player: what plays (a single source or the playlist's lines), speed,
 * progress ticks to the progress listeners and stage changes to the stage listeners. Listeners
 * are kept by key, so a page registers once and removes its own.
 */
public class PlaybackController extends AudioPlayer implements MusicPlayer.PlayerListener {

    public final PlaybackManagerHolder playerHolder;
    public final Map<String, ProgressListener> listeners = new LinkedHashMap<>();
    public final Map<String, ResultCallback2> stageListeners = new LinkedHashMap<>();
    public final Playlist playlist = new Playlist();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SessionSampler sampler = new SessionSampler(this);

    /** The same controller under the names the pages use for it. */
    public final PlaybackController control = this;
    public final PlaybackController controller = this;
    public final PlaybackController player = this;

    public String state = Stage.IDLE;
    public boolean ticking;
    public boolean autoPlay;
    public long updateInterval = 1000;
    public float speed = 1f;
    public String language = "";
    public String textLanguage = "";
    public String currentText;
    public String currentSource;

    public PlaybackController(PlayerConfig config, PlaybackManagerHolder playerHolder) {
        super(config);
        this.playerHolder = playerHolder;
        this.playback = this;
    }

    public MusicPlayer getMusicPlayer() {
        MusicPlayer musicPlayer = playerHolder.getPlayer();
        musicPlayer.setListener(this);
        return musicPlayer;
    }

    /** Plays one source (a file path or url) from its start. */
    public void play(String source) {
        if (!config.enabled || source == null) {
            return;
        }
        SongInfo songInfo = config.interceptorChain.proceed(new SongInfo(String.valueOf(source.hashCode()), source));
        if (songInfo == null) {
            return;
        }
        currentSource = songInfo.songUrl;
        config.active = true;
        setStage(Stage.BUFFERING, songInfo, null);
        getMusicPlayer().playSong(songInfo, false);
    }

    /** Loads a source and plays it. */
    public void load(String source) {
        play(source);
    }

    public void resume() {
        if (currentSource == null) {
            return;
        }
        getMusicPlayer().play();
        setStage(Stage.PLAYING, getMusicPlayer().getCurrentSong(), null);
        startTicks();
    }

    public void pause() {
        getMusicPlayer().pause();
        stopTicks();
        setStage(Stage.PAUSE, getMusicPlayer().getCurrentSong(), null);
    }

    public void stop() {
        getMusicPlayer().stop();
        stopTicks();
        currentSource = null;
        setStage(Stage.IDLE, null, null);
    }

    /** Stops and forgets the playlist and the current text. */
    public void reset() {
        stop();
        playlist.lines.clear();
        playlist.lineTexts.clear();
        playlist.index = -1;
        currentText = null;
    }

    @Override
    public boolean isPlaying() {
        return getMusicPlayer().isPlaying();
    }

    public long getPosition() {
        return getMusicPlayer().getPosition();
    }

    public long getElapsed() {
        return getPosition();
    }

    public long getDuration() {
        return getMusicPlayer().getDuration();
    }

    public void seekTo(long position) {
        getMusicPlayer().seekTo(position);
    }

    /** Seeks, then with play resumes a paused source. */
    public void seekTo(long position, boolean play) {
        seekTo(position);
        if (play && currentSource != null && !isPlaying()) {
            resume();
        }
    }

    /** Seeks to a seek-bar progress, which is a position in milliseconds. */
    public void seekToProgress(int progress, boolean play) {
        seekTo(progress, play);
    }

    /** Sets the speed; with apply, the playing source changes speed at once. */
    public void setSpeed(boolean apply, float speed) {
        this.speed = speed;
        MusicPlayer musicPlayer = getMusicPlayer();
        if (musicPlayer instanceof MediaMusicPlayer) {
            MediaMusicPlayer mediaPlayer = (MediaMusicPlayer) musicPlayer;
            if (apply) {
                mediaPlayer.setSpeed(speed);
            } else {
                mediaPlayer.speed = speed;
            }
        }
    }

    /** Progress ticks come every intervalMs; with restart, a running tick starts over. */
    public void setUpdateInterval(int intervalMs, boolean restart) {
        this.updateInterval = Math.max(16, intervalMs);
        if (restart && ticking) {
            stopTicks();
            startTicks();
        }
    }

    public void setDelay(int intervalMs, boolean restart) {
        setUpdateInterval(intervalMs, restart);
    }

    public void setLanguage(String language) {
        this.language = language == null ? "" : language;
    }

    public void setTextLanguage(String language) {
        this.textLanguage = language == null ? "" : language;
    }

    /** The text to play; when the playlist has it, its line plays. */
    public void setCurrentText(String text) {
        this.currentText = text;
        playCurrentText();
    }

    public void setTexts(List<String> texts, String language) {
        playlist.lineTexts.clear();
        if (texts != null) {
            playlist.lineTexts.addAll(texts);
        }
        setTextLanguage(language);
        playCurrentText();
    }

    public void setAudioItems(List<String> items, String language) {
        playlist.lines.clear();
        if (items != null) {
            playlist.lines.addAll(items);
        }
        setLanguage(language);
        playCurrentText();
    }

    /**
     * Plays the line whose text is the current text, once both the text and its audio are known;
     * a current text that is a file path or url plays as it is.
     */
    public void playCurrentText() {
        if (currentText == null) {
            return;
        }
        int index = playlist.lineTexts.indexOf(currentText);
        if (index < 0 && isSource(currentText)) {
            // The text is itself the audio (a file or url): it plays once, on its own, and is not
            // kept for the lists the next page sets.
            String source = currentText;
            currentText = null;
            if (!source.equals(currentSource)) {
                play(source);
            }
            return;
        }
        if (index < 0 || index >= playlist.lines.size()) {
            return;
        }
        playlist.index = index;
        String source = playlist.lines.get(index);
        if (!source.equals(currentSource)) {
            play(source);
        }
    }

    public static boolean isSource(String text) {
        return text.startsWith("/") || text.startsWith("http://") || text.startsWith("https://")
                || text.startsWith("file:") || text.startsWith("content:");
    }

    public void addProgressListener(ProgressListener listener, String key) {
        listeners.put(key, listener);
    }

    public void removeProgressListener(Object key) {
        listeners.remove(String.valueOf(key));
    }

    public void addStageListener(ResultCallback2 listener, String key) {
        stageListeners.put(key, listener);
    }

    public void removeStageListener(Object key) {
        stageListeners.remove(String.valueOf(key));
    }

    public void setStage(String name, SongInfo songInfo, String errorMsg) {
        this.state = name;
        Stage stage = new Stage(name, songInfo, errorMsg);
        for (ResultCallback2 listener : new ArrayList<>(stageListeners.values())) {
            listener.onResult(stage);
        }
    }

    public void startTicks() {
        handler.removeCallbacks(tick);
        ticking = true;
        handler.post(tick);
    }

    public void stopTicks() {
        ticking = false;
        handler.removeCallbacks(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!ticking) {
                return;
            }
            sampler.run();
            handler.postDelayed(this, updateInterval);
        }
    };

    @Override
    public void onPrepared() {
        MusicPlayer musicPlayer = getMusicPlayer();
        if (musicPlayer instanceof MediaMusicPlayer) {
            ((MediaMusicPlayer) musicPlayer).setSpeed(speed);
        }
        setStage(Stage.PLAYING, musicPlayer.getCurrentSong(), null);
        startTicks();
    }

    /** At a line's end the next playlist line plays; after the last, or a single source, the player idles. */
    @Override
    public void onCompletion() {
        stopTicks();
        sampler.run();
        int next = playlist.index + 1;
        if (playlist.index >= 0 && next < playlist.lines.size()) {
            playlist.index = next;
            currentText = next < playlist.lineTexts.size() ? playlist.lineTexts.get(next) : null;
            play(playlist.lines.get(next));
            return;
        }
        currentSource = null;
        setStage(Stage.IDLE, null, null);
    }

    @Override
    public void onError(SongInfo songInfo, String error) {
        stopTicks();
        currentSource = null;
        setStage(Stage.ERROR, songInfo, error);
        setStage(Stage.IDLE, null, null);
    }

    @Override
    public void onStateChanged(FocusInfo focusInfo) {
    }

    @Override
    public void onSongChanged(SongInfo songInfo, boolean hasNext, int curIndex) {
    }
}
