package unnamed;

import android.app.Application;

/**
 * Default handler installed with the guard. Enabled, a crash of another thread goes to the
 * guard's callback; otherwise (or on the main thread) it goes to the handler that was the
 * default before.
 */
public final class CrashGuardHandler implements Thread.UncaughtExceptionHandler {
    public final CrashGuard guard;
    public final Application app;
    public final Thread.UncaughtExceptionHandler previous;

    public CrashGuardHandler(CrashGuard guard, Application app) {
        this.guard = guard;
        this.app = app;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (guard.enabled && thread != app.getMainLooper().getThread() && guard.onBackgroundCrash != null) {
            guard.onBackgroundCrash.onCrash(thread, throwable);
            return;
        }
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
