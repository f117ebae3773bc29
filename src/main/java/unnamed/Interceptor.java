package unnamed;

import com.lzx.starrysky.SongInfo;

/** Runs on a song before it plays; returns the song to play, or null to drop it. */
public interface Interceptor {
    SongInfo process(SongInfo songInfo);
}
