package unnamed;

/** Interface to expose a subset of player methods. */
public interface PlaybackControl {
  boolean isPlaying();

  void seekTo(long position);
}
