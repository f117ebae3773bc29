/*
 * Base Runnable that carries a time and a TaskQueue; the no-argument constructor starts at time 0
 * in EmptyQueue.DEFAULT.
 */
package unnamed;

public abstract class DelayedTask implements Runnable {

	public long time;
	public TaskQueue queue;

	public DelayedTask() {
		TaskQueue defaultQueue = EmptyQueue.DEFAULT;
		this.time = 0;
		this.queue = defaultQueue;
	}

	public DelayedTask(long time, TaskQueue queue) {
		this.time = time;
		this.queue = queue;
	}
}
