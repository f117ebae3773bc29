// Stand-in for DSBridge's OnReturnValue (wendu.dsbridge, not served): receives what a page
// handler called by DWebView.callHandler returned.
package wendu.dsbridge;

import org.json.JSONException;

public interface OnReturnValue<T> {
    /** Implementations may read the value as JSON; DWebView logs what they throw. */
    void onValue(T retValue) throws JSONException;
}
