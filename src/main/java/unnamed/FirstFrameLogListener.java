/*
 * Result listener that, when given a PlaybackEventLogger, writes a debug log line for the
 * renderedFirstFrame event, carrying the stored reporter and the stored value as the event detail.
 */
package unnamed;

import android.util.Log;

import java.util.Objects;

public final class FirstFrameLogListener implements EventDispatcher.ResultListener {
    public final PlaybackEventListener.RequestListener reporter;
    public final Object value;
    public final long timestamp;

    public FirstFrameLogListener(
            PlaybackEventListener.RequestListener reporter,
            Object value,
            long timestamp) {
        this.reporter = reporter;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final void accept(Object obj) {
        PlaybackEventListener.RequestListener request = this.reporter;
        Object value = this.value;
        // The argument is cast to the logger type, so any other listener object throws
        // ClassCastException.
        PlaybackEventLogger logger = (PlaybackEventLogger) ((PlaybackEventListener) obj);
        Objects.requireNonNull(logger);
        // String.valueOf turns a null value into the text "null" rather than failing.
        String log = logger.buildEventString(request, "renderedFirstFrame", String.valueOf(value), null);
        Log.d(logger.tag, log);
    }
}
