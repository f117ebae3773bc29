package unnamed;

import com.lzx.starrysky.SongInfo;

/** Receives a song (possibly null) once it is known. */
public interface SongInfoCallback {
    void onSongInfo(SongInfo songInfo);
}
