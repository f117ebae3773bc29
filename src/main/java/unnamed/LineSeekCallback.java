package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The line found at the audio position during playback: a new line is played from there on; the
 * same line means the next tick waits the delay, until the next line starts.
 */
public final class LineSeekCallback extends Lambda implements Function2 {
    public final PlayTaskController controller;
    public final long delay;

    public LineSeekCallback(PlayTaskController controller, long delay) {
        super(2);
        this.controller = controller;
        this.delay = delay;
    }

    @Override
    public Object invoke(Object line, Object index) {
        Integer position = (Integer) index;
        if (position != null && position.intValue() != this.controller.playIndex) {
            this.controller.playLine(position.intValue(), false);
        } else {
            this.controller.postDelayedTick(this.delay);
        }
        return Unit.INSTANCE;
    }
}
