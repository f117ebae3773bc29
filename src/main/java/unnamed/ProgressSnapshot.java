/*
 * Mutable holder for playback duration, position, buffered amount and playing flag.
 */
package unnamed;

public final class ProgressSnapshot {
    public long durationMs;
    public boolean isPlaying;
    public long positionMs;
    public long bufferedMs;
}
