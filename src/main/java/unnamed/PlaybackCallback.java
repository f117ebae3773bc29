package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The line found at the video position, off the main thread (PlaybackCheckAction). On the main
 * thread: a new line is selected and timed from there; the same line means the timer task runs
 * again after the delay, when the next line starts.
 */
public final class PlaybackCallback extends Lambda implements Function2 {
    public final LinePlayerFragment fragment;
    public final PlaybackTimerTask task;
    public final long delay;

    public PlaybackCallback(LinePlayerFragment fragment, PlaybackTimerTask task, long delay) {
        super(2);
        this.fragment = fragment;
        this.task = task;
        this.delay = delay;
    }

    @Override
    public Object invoke(Object line, Object index) {
        final Integer position = (Integer) index;
        this.fragment.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (position != null && position.intValue() != PlaybackCallback.this.fragment.currentLineIndex) {
                    PlaybackCallback.this.fragment.seekToLine(position.intValue(), false);
                } else {
                    PlaybackCallback.this.fragment.getMainHandler().postDelayed(PlaybackCallback.this.task, PlaybackCallback.this.delay);
                }
            }
        });
        return Unit.INSTANCE;
    }
}
