/*
 * Shared stateless callback: logs at error level, tag CrashGuard, with the stack trace but without
 * the thread's name.
 */
package unnamed;

import android.util.Log;

/** Logs a main-thread crash caught by CrashGuard. */
public final class CrashMainThreadCallback implements CrashGuard.Callback {
    public static final CrashMainThreadCallback INSTANCE = new CrashMainThreadCallback();

    @Override
    public void onCrash(Thread thread, Throwable throwable) {
        Log.e("CrashGuard", "main thread crash", throwable);
    }
}
