/*
 * Runnable that removes the given activity lifecycle callbacks from the application when it runs,
 * so the removal can be posted and run later.
 */
package unnamed;

import android.app.Application;

public class UnregisterCallbacksTask implements Runnable
{
	public final ActivityRestarter.LifecycleCallbacks callbacks;
	public final Application application;
	
	public UnregisterCallbacksTask(Application application, ActivityRestarter.LifecycleCallbacks callback) {
		this.application = application;
		this.callbacks = callback;
	}
	
	@Override
	public void run() {
		application.unregisterActivityLifecycleCallbacks(callbacks);
	}
}
