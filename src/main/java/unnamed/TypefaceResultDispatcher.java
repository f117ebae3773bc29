package unnamed;

import android.os.Handler;

public class TypefaceResultDispatcher {

    public final TypefaceCallback callback;

    public final Handler handler;

    /**
     * Both outcomes are posted, so the callback runs later on the handler's thread rather than
     * inline.
     */
    public void onResult(FontFetcher.Result fontResult) {
        int status = fontResult.status;
        // a zero status carries a typeface, any other value is reported as the failure code
        if (status == 0) {
            this.handler.post(new TypefaceReadyTask(this, this.callback, fontResult.typeface));
        } else {
            this.handler.post(new TypefaceFailureTask(this, this.callback, status));
        }
    }

    public TypefaceResultDispatcher(TypefaceCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }
}
