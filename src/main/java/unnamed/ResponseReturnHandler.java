package unnamed;

import wendu.dsbridge.OnReturnValue;

/** Ignores what the word page's response handlers return. */
public final class ResponseReturnHandler implements OnReturnValue<Object> {
    public static final ResponseReturnHandler INSTANCE = new ResponseReturnHandler();

    @Override
    public void onValue(Object retValue) {
    }
}
