/*
 * Task that passes one song info to a callback when run and does nothing when the callback is
 * null. A null song info is passed on unchanged.
 */
package unnamed;

import com.lzx.starrysky.SongInfo;

public final class SongInfoCallbackRunnable implements Runnable {
  public final SongInfoCallback callback;
  public final SongInfo songInfo;

  public SongInfoCallbackRunnable(SongInfoCallback callback, SongInfo songInfo) {
    this.callback = callback;
    this.songInfo = songInfo;
  }

  @Override
  public final void run() {
    SongInfoCallback callback = this.callback;
    SongInfo songInfo = this.songInfo;
    if (callback != null) {
      callback.onSongInfo(songInfo);
    }
  }
}
