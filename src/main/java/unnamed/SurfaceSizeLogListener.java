/*
 * Result listener that, when given a PlaybackEventLogger, writes a debug log line for the
 * surfaceSize event with the stored reporter, width and height.
 */
package unnamed;

import android.util.Log;

import java.util.Objects;

public final class SurfaceSizeLogListener implements EventDispatcher.ResultListener {
    public final PlaybackEventListener.RequestListener reporter;
    public final int width;
    public final int height;

    public SurfaceSizeLogListener(
            PlaybackEventListener.RequestListener reporter,
            int width,
            int height) {
        this.reporter = reporter;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void accept(Object obj) {
        PlaybackEventListener.RequestListener request = this.reporter;
        int width = this.width;
        int height = this.height;
        PlaybackEventLogger logger = (PlaybackEventLogger) ((PlaybackEventListener) obj);
        Objects.requireNonNull(logger);
        // Width and height are joined with a comma and a space, so 1280 and 720 give "1280, 720";
        // a non-logger argument fails at the cast above.
        String log = logger.buildEventString(request, "surfaceSize", width + ", " + height, null);
        Log.d(logger.tag, log);
    }
}
