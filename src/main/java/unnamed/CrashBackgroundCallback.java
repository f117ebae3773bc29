/*
 * Shared stateless callback: logs at error level under tag CrashGuard, naming the crashed thread
 * and including the stack trace.
 */
package unnamed;

import android.util.Log;

/** Logs a background-thread crash caught by CrashGuard. */
public final class CrashBackgroundCallback implements CrashGuard.Callback {
    public static final CrashBackgroundCallback INSTANCE = new CrashBackgroundCallback();

    @Override
    public void onCrash(Thread thread, Throwable throwable) {
        Log.e("CrashGuard", "crash in " + thread.getName(), throwable);
    }
}
