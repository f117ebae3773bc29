package unnamed;

import android.util.Log;

/** Logs the answer of a callback request. */
public class CallbackResultHandler {

    public void onResult(int code, String body) {
        Log.i("CallbackRequest", "answer " + code + ": " + body);
    }

    public void onError(Exception e) {
        Log.w("CallbackRequest", "failed", e);
    }
}
