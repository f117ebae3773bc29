/*
 * A value pairing a stage name with the song it concerns and an optional error message; all three
 * fields are final, so each change of stage is a new Stage, and the name is a plain String, not
 * limited to the six constants.
 */
package unnamed;

import com.lzx.starrysky.SongInfo;

/** A playback stage reported to stage listeners: IDLE, BUFFERING, PLAYING, PAUSE, SWITCH or ERROR. */
public final class Stage {
    public static final String IDLE = "IDLE";
    public static final String BUFFERING = "BUFFERING";
    public static final String PLAYING = "PLAYING";
    public static final String PAUSE = "PAUSE";
    public static final String SWITCH = "SWITCH";
    public static final String ERROR = "ERROR";

    public final String name;
    public final SongInfo songInfo;
    public final String errorMsg;

    public Stage(String name, SongInfo songInfo, String errorMsg) {
        this.name = name;
        this.songInfo = songInfo;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        // Null fields print as "null".
        return "Stage(name=" + name + ", songInfo=" + songInfo + ", errorMsg=" + errorMsg + ")";
    }
}
