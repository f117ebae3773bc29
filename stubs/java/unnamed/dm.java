/*
 * Every ListenableFuture method forwards to the wrapped future, and g adds a callback through
 * Guava's Futures.addCallback, run on the given executor.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stands in for CameraX's FutureChain (obfuscated dm): a future that hands on another one, with
 * g to add a callback.
 */
public class dm<V> implements ListenableFuture<V> {
    public final ListenableFuture<V> delegate;

    public dm(ListenableFuture<V> delegate) {
        this.delegate = delegate;
    }

    /** Calls callback with the result on executor. */
    public void g(FutureCallback<? super V> callback, Executor executor) {
        Futures.addCallback(delegate, callback, executor);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
