/*
 * Queues tasks and delivers them in batches on the main thread through a Handler, or passes each
 * task whose runsOffMainThread is true to a five-thread pool. flushPending moves tasks from the
 * queue into the shared pending list under the lock and posts that list as a what == 2 message,
 * delayed by delay milliseconds. The handler callback delivers each task, clears the list and
 * calls flushPending on the singleton again, so batches chain until the queue is empty. A
 * non-empty pending list marks a batch still in flight.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class BatchScheduler {

    public static final Executor executor = IntListUtils.newThreadPool(5, "BlockCompleted");

    public static int delay = 10;
    public static int batchSize = 5;

    public static final class InstanceHolder {
        public static final BatchScheduler instance = new BatchScheduler();
    }


    public static class BatchHandlerCallback implements Handler.Callback {
        private BatchHandlerCallback() {
        }

        // what == 1 carries a single task, what == 2 a batch of tasks
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                ((BatchTask)message.obj).deliver();
            } else if (message.what == 2) {

                // This is the singleton's own pending list, so clearing it below is what lets the
                // next flushPending call post again.
                ArrayList batch = (ArrayList)message.obj;
                Iterator iterator = batch.iterator();

                while(iterator.hasNext()) {
                    BatchTask task = (BatchTask)iterator.next();
                    // tryDispatch returns false for main-thread tasks, which are then delivered
                    // inline here.
                    if (!tryDispatch(task)) {
                        task.deliver();
                    }
                }

                batch.clear();
                InstanceHolder.instance.flushPending();
            }

            return true;
        }
    }

    public final Object lock;
    public final ArrayList<BatchTask> pending;
    public final Handler handler;
    public final LinkedBlockingQueue<BatchTask> queue;

    public static boolean hasDelay() {
        return delay > 0;
    }

    public static boolean tryDispatch(BatchTask task) {
        if (task.runsOffMainThread()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    task.deliver();
                }
            });
            return true;
        } else {
            return false;
        }
    }

    private BatchScheduler() {
        this.lock = new Object();
        this.pending = new ArrayList<>();
        this.handler = new Handler(Looper.getMainLooper(), new BatchHandlerCallback());
        this.queue = new LinkedBlockingQueue<>();
    }

    public final void flushPending() {
        int delayMillis;
        synchronized (this.lock) {
            // A pending list that still holds tasks means its message has not run yet, so
            // returning here keeps the same list from being posted twice.
            if (!this.pending.isEmpty()) {
                return;
            }

            if (this.queue.isEmpty()) {
                return;
            }

            boolean delayed = hasDelay();
            delayMillis = 0;
            // When delay is zero or negative, the whole queue is drained into one batch and posted
            // with no delay.
            if (!delayed) {
                this.queue.drainTo(this.pending);
            } else {
                int currentDelay = delay;

                // Example: with 12 queued, batchSize 5 and delay 10, this flush moves 5 tasks, and
                // the chained flushes move 5 and then 2, each posted 10 ms later.
                for(int count = Math.min(this.queue.size(), batchSize), index = 0; index < count; ++index) {
                    BatchTask task = this.queue.remove();
                    this.pending.add(task);
                }
                delayMillis = currentDelay;
            }
        }

        Handler handler = this.handler;
        // The message is posted outside the lock and carries the pending list itself, which the
        // callback clears after delivery.
        handler.sendMessageDelayed(handler.obtainMessage(2, this.pending), (long)delayMillis);
    }
}
