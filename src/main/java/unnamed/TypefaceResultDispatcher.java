package unnamed;

import android.os.Handler;

public class TypefaceResultDispatcher {

    public final lv callback;

    public final Handler handler;

    /**
     * Both outcomes are posted, so the callback runs later on the handler's thread rather than
     * inline.
     */
    public void dispatchResult(iv.a_2 fontResult) {
        int status = fontResult.b;
        // a zero status carries a typeface, any other value is reported as the failure code
        if (status == 0) {
            this.handler.post(new zu(this, this.callback, fontResult.a));
        } else {
            this.handler.post(new av(this, this.callback, status));
        }
    }

    public TypefaceResultDispatcher(lv callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }
}
