/*
 * Runs the wrapped task when one is present, and does nothing when it was constructed with null.
 */
package unnamed;

public final class NullSafeRunnable implements Runnable{

	public final Runnable task;

	public NullSafeRunnable(Runnable task){
		this.task = task;
	}

	@Override
	public final void run(){
		Runnable task = this.task;
		if(task != null){
			task.run();
		}
	}
	
}
