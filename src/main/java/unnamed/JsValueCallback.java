package unnamed;

import org.json.JSONException;

import wendu.dsbridge.OnReturnValue;

/**
 * Receives the value a page script returned (DWebView.callHandler). Implementations override
 * onValue or accept.
 */
public interface JsValueCallback extends OnReturnValue<Object> {

    @Override
    default void onValue(Object value) throws JSONException {
        accept(value);
    }

    default void accept(Object value) throws JSONException {
    }
}
