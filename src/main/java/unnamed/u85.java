package unnamed;

import org.json.JSONException;

import wendu.dsbridge.OnReturnValue;

/** DSBridge's OnReturnValue under its short name: implementations receive the value in a(). */
public interface u85 extends OnReturnValue<Object> {

    void a(Object value) throws JSONException;

    @Override
    default void onValue(Object value) throws JSONException {
        a(value);
    }
}
