/*
 * Contract for a media renderer driven by a player. Methods cover enabling with formats and a
 * sample stream, starting, replacing the stream, seeking, stopping, resetting and releasing.
 * Queries report its track type, state, readiness, end and read position.
 */
package unnamed;

/**
 * Renders media read from a {@link SampleStreamSource}.
 */
public interface Renderer extends PlayerCommand.Target {

    /**
     * Callback for readiness and position updates.
     */
    interface Listener {

        void onReady();

        void onPositionChanged(long position);
    }

    int getTrackType();

    NamedValueSource getCapabilities();

    ExpiringEntry getTimeline();

    String getName();

    int getState();

    void setIndex(int index);

    /**
     * Takes both a start position and an offset for the stream; like seekTo and setPlaybackSpeed,
     * it can throw ParseException.
     */
    void enable(RendererConfiguration configuration, Request[] formats, SampleStreamSource stream,
                long positionUs, boolean joining, boolean mayRenderStartOfStream, long startPositionUs,
                long offsetUs) throws ParseException;

    void start();

    void replaceStream(long startPositionUs, long offsetUs);

    SampleStreamSource getStream();

    void setCurrentStreamFinal();

    boolean isCurrentStreamFinal();

    boolean isReady();

    boolean isEnded();

    boolean hasData();

    long getReadPosition();

    /**
     * By default, speed changes are ignored, so renderers that do not use them need not override
     * this.
     */
    default void setPlaybackSpeed(float playbackSpeed, float targetPlaybackSpeed) throws ParseException {}

    void renderStreams(Request[] formats, SampleStreamSource stream, long positionUs, long offsetUs);

    void seekTo(long positionUs) throws ParseException;

    void stop();

    void reset();

    void maybeThrowError() throws StreamReadException;

    void release();
}
