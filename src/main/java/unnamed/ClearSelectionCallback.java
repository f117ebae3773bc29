package unnamed;

/** Ignores what the page's clearSelection returns. */
public final class ClearSelectionCallback implements JsValueCallback {
    public static final ClearSelectionCallback INSTANCE = new ClearSelectionCallback();

    @Override
    public final void onValue(Object value) {
    }
}
