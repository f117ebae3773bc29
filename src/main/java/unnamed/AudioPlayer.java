package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The shared player's bookkeeping: the pages that use it (records) and its config. */
public class AudioPlayer {
    public final List<String> records = new ArrayList<>();
    public final PlayerConfig config;
    /** The controller that plays; set by PlaybackController to itself. */
    public PlaybackController playback;

    public AudioPlayer(PlayerConfig config) {
        this.config = config;
    }

    public void addRecord(String key) {
        if (!records.contains(key)) {
            records.add(key);
        }
    }

    public boolean isPlaying() {
        return false;
    }

    public void removeRecord(String key) {
        records.remove(key);
    }
}
