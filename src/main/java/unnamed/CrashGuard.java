package unnamed;

/**
 * Keeps the app alive after a crash: while enabled, exceptions on the main thread
 * (CrashGuardLooperTask) and on other threads (CrashGuardHandler) go to the callbacks instead of
 * ending the process. Disabled, both hand on to the previous behaviour.
 */
public final class CrashGuard {
    public static final CrashGuard instance = new CrashGuard();

    public boolean enabled;
    public Callback onMainThreadCrash;
    public Callback onBackgroundCrash;

    public interface Callback {
        void onCrash(Thread thread, Throwable throwable);
    }

    public static CrashGuard getInstance() {
        return instance;
    }
}
