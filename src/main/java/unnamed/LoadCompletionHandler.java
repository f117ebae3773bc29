package unnamed;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Logs a failed tag load; the editor then shows what it has. */
public final class LoadCompletionHandler implements Function1<Throwable, Unit> {
    public static final LoadCompletionHandler INSTANCE = new LoadCompletionHandler();

    @Override
    public Unit invoke(Throwable cause) {
        if (cause != null) {
            Log.w("UserTagEditor", "loading tags failed", cause);
        }
        return Unit.INSTANCE;
    }
}
