/*
 * Logs an "upstreamDiscarded" debug line when a ListenerDispatcher hands it a listener. That
 * listener must be a PlaybackEventLogger; its tag and event formatter combine the stored request
 * listener with the stored AuthStore's format.
 */
package unnamed;

import android.util.Log;

import java.util.Objects;

public final class DiscardLogCallback implements ListenerDispatcher.ResultListener {

    public final PlaybackListener.RequestListener source;
    public final AuthStore request;

    public DiscardLogCallback(PlaybackListener.RequestListener source, AuthStore request) {
        this.source = source;
        this.request = request;
    }

    @Override
    public final void accept(Object obj) {
        PlaybackListener.RequestListener source = this.source;
        AuthStore httpRequest = request;
        // A listener of any other type fails here with ClassCastException before anything is
        // logged.
        PlaybackEventLogger connection = (PlaybackEventLogger) (PlaybackListener) obj;
        Objects.requireNonNull(connection);
        String m = connection.buildEventString(source, "upstreamDiscarded", TrackFormat.toLogString(httpRequest.format), null);
        Log.d(connection.tag, m);
    }
}
