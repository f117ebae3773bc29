/*
 * Runs submitted tasks on a thread pool that starts with one thread and is resized to the camera
 * count by updatePoolSize. One lock guards the executor field. As a result, execute never submits
 * to a pool that updatePoolSize is replacing. A pool found shut down is replaced with a fresh one
 * before it is resized. All instances share one thread factory, which numbers threads from a
 * single counter.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An executor for camera operations.
 * <p>
 * The thread pool size follows the number of cameras reported by the given processors.
 */
public class CameraExecutor implements Executor {
    public static final ThreadFactory THREAD_FACTORY;
    public final Object lock = new Object();

    public ThreadPoolExecutor executor = createExecutor();

    public static ThreadPoolExecutor createExecutor() {
        // The queue is unbounded and the keep-alive is zero, so while the pool is open, extra
        // tasks wait in the queue rather than being rejected.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), THREAD_FACTORY);
        executor.setRejectedExecutionHandler(RejectionHandlers.DEFAULT);
        return executor;
    }

    public void updatePoolSize(ProcessorFactory cameraProcessors) {
        Objects.requireNonNull(cameraProcessors);
        ThreadPoolExecutor executor;

        synchronized (lock) {
            if (this.executor.isShutdown()) {
                this.executor = createExecutor();
            }
            executor = this.executor;
        }
        // The pool always has at least one thread: zero camera ids gives 1 and three ids give 3.
        // The factory must be a CameraProcessors, or the cast throws.
        int numThreads = Math.max(1, ((CameraProcessors) cameraProcessors).getCameraIds().size());
        // When the pool grows, raising the maximum first keeps it at or above the core size, as
        // ThreadPoolExecutor requires.
        executor.setMaximumPoolSize(numThreads);
        executor.setCorePoolSize(numThreads);
    }

    @Override
    public void execute(Runnable runnable) {
        synchronized (lock) {
            // Submitting under the lock ensures the task reaches the current pool; a null runnable
            // throws NullPointerException before reaching the pool.
            executor.execute(Objects.requireNonNull(runnable));
        }
    }

    static {
        THREAD_FACTORY = new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                // Threads get the fixed prefix followed by 0, 1, 2 and so on in creation order;
                // Locale.US keeps the digits ASCII.
                thread.setName(String.format(Locale.US, "CameraX-core_camera_%d", counter.getAndIncrement()));
                return thread;
            }
        };
    }
}
