package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SeekToLineCallback extends Lambda implements Function2 {
    public SeekToLineCallback(LinePlayerFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    /**
     * A null index falls back to line 0. fromUser is false, so the timer is rescheduled without
     * seeking.
     */
    @Override
    public Object invoke(Object line, Object index) {
        Integer position = (Integer) index;
        this.fragment.seekToLine(position != null ? position.intValue() : 0, false);
        return Unit.INSTANCE;

    }

    public final LinePlayerFragment fragment;
}
