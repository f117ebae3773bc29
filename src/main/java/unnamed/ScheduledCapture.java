/*
 * startCapture combines the surface futures into one future and schedules a timeout task to run
 * after timeoutMs. It links the completer's cancellation to the combined future and attaches a
 * callback that completes the completer. The callback also receives the failOnTimeout flag and the
 * scheduled timeout future.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Combines a list of surface futures and completes the completer with the result,
 * with a timeout scheduled on the given scheduler.
 */
public final class ScheduledCapture implements Initializer {
    public final List surfaces;
    public final ScheduledExecutorService scheduler;
    public final Executor executor;
    public final long timeoutMs;
    public final boolean failOnTimeout;

    @Override
    public final Object startCapture(FutureCompleter completer) {
        ListenableFuture combined = FutureCallbacks.successfulAsList(surfaces);
        ScheduledFuture timeoutFuture = scheduler.schedule(new TimeoutRunnable(executor, combined, completer, timeoutMs), timeoutMs, TimeUnit.MILLISECONDS);
        CancelRunnable cancelRunnable = new CancelRunnable(combined);
        CompletionFuture cancellationFuture = completer.cancellationFuture;
        // The completer may have no cancellation future; in that case, cancelling the completer
        // does not reach the combined future.
        if (cancellationFuture != null) {
            cancellationFuture.addListener(cancelRunnable, executor);
        }
        SurfaceResultCallback callback = new SurfaceResultCallback(failOnTimeout, completer, timeoutFuture);
        FutureCallbacks.ListenerRunnable listener = new FutureCallbacks.ListenerRunnable<>(combined, callback);
        ((ListFuture) combined).addListener(listener, executor);
        // The returned string is a fixed label, not a result value.
        return "surfaceList";
    }

    public ScheduledCapture(List surfaces, ScheduledExecutorService scheduler, Executor executor, long timeoutMs, boolean failOnTimeout) {
        super();
        this.surfaces = surfaces;
        this.scheduler = scheduler;
        this.executor = executor;
        this.timeoutMs = timeoutMs;
        this.failOnTimeout = failOnTimeout;
    }
}
