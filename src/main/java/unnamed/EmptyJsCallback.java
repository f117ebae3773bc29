package unnamed;

/** Ignores what clearSelection returns in the editor page. */
public final class EmptyJsCallback implements JsValueCallback {
    public static final EmptyJsCallback INSTANCE = new EmptyJsCallback();

    @Override
    public void onValue(Object value) {
    }
}
