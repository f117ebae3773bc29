package unnamed;

import android.app.Application;
import android.os.Looper;

/**
 * Posted to the main looper. While the guard is enabled it runs the loop itself, so an exception
 * thrown by a message goes to the guard's callback and the loop goes on.
 */
public final class CrashGuardLooperTask implements Runnable {
    public final CrashGuard guard;
    public final Application app;

    public CrashGuardLooperTask(CrashGuard guard, Application app) {
        this.guard = guard;
        this.app = app;
    }

    @Override
    public void run() {
        while (guard.enabled) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                if (guard.onMainThreadCrash != null) {
                    guard.onMainThreadCrash.onCrash(Thread.currentThread(), e);
                }
            }
        }
    }
}
