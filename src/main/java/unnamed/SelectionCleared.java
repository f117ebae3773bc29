package unnamed;

/** Ignores what the note page returns once the selection is cleared. */
public final class SelectionCleared implements JsValueCallback {
    public static final SelectionCleared INSTANCE = new SelectionCleared();

    @Override
    public void onValue(Object value) {
    }
}
