/*
 * Callbacks from a music player: state changes with error and preparing flags, song changes,
 * session token changes and playback stop.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

import com.lzx.starrysky.SongInfo;

public interface PlaybackListener {

    void onPlayerStateChanged(SongInfo songInfo, String playStatus,boolean error,boolean isPreparing);

    void onSongChanged(SongInfo songInfo,String playStatus);

    void onSessionTokenChanged(MediaSessionCompat.Token sessionToken);

    void onPlaybackStopped();
}
