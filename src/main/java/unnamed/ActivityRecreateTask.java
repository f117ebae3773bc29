/*
 * Runnable that recreates an activity unless it is already finishing. On API 28 and above it
 * simply calls recreate(). Below that, when the reflective members in RecreateSupport are present,
 * it reads the activity's token and main thread, registers lifecycle callbacks, and posts a
 * TrackTokenTask to the main handler. It then either invokes the relaunch method reflectively or
 * calls recreate(), and afterwards always posts an UnregisterCallbacksTask. A null token, a null
 * thread, missing methods or any Throwable leave the reflective path incomplete and fall through
 * to a plain recreate().
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

public final class ActivityRecreateTask implements Runnable {

    public final Activity activity;

    public ActivityRecreateTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        if (!activity.isFinishing()) {

            // Stays false unless the reflective path reaches its end; the check at the bottom uses
            // it to decide on the fallback.
            boolean recreated = false;

            if (Build.VERSION.SDK_INT >= 28) {
                activity.recreate();
                return;
            }
            // Below API 28 relaunch through the activity thread via reflection; fall back to recreate() on failure.
            if ((!RecreateSupport.needsRelaunchCall() || RecreateSupport.relaunchMethod != null) &&
                    (RecreateSupport.stopActivityCompatMethod != null || RecreateSupport.stopActivityMethod != null)) {
                try {
                    Object token = RecreateSupport.tokenField.get(activity);
                    if (token != null) {
                        Object curActivityThread = RecreateSupport.mainThreadField.get(activity);
                        if (curActivityThread != null) {
                            Application application = activity.getApplication();
                            RecreateSupport.LifecycleCallbacks callbacks = new RecreateSupport.LifecycleCallbacks(activity);
                            application.registerActivityLifecycleCallbacks(callbacks);
                            Handler handler = RecreateSupport.mainHandler;
                            // Posted before the relaunch or recreate call, on the same handler
                            // that later gets the unregister task, so the two run in posting
                            // order.
                            handler.post(new TrackTokenTask(callbacks, token));
                            try {
                                if (RecreateSupport.needsRelaunchCall()) {
                                    // Only the token is real data; the remaining parameters are
                                    // passed as null, 0 or false.
                                    RecreateSupport.relaunchMethod.invoke(curActivityThread, token, null, null, 0, false, null, null, false, false);
                                } else {
                                    activity.recreate();
                                }
                            } finally {
                                // Posted in finally so the callbacks are unregistered even when
                                // invoke throws and the catch swallows the error.
                                handler.post(new UnregisterCallbacksTask(application, callbacks));
                            }
                            recreated = true;
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
            // Also covers the cases where the token or the activity thread was null, since the
            // catch is never reached then.
            if (!recreated)
                activity.recreate();
        }
    }
}
