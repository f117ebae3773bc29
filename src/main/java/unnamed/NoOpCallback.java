package unnamed;

import wendu.dsbridge.OnReturnValue;

/** Ignores what a page handler returns. */
public final class NoOpCallback implements OnReturnValue<Object> {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public void onValue(Object retValue) {
    }
}
