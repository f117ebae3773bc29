package unnamed;

public final class SeekToLineCallback extends LambdaBase implements BiCallback {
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
        return UnitValue.INSTANCE;

    }

    public final LinePlayerFragment fragment;
}
