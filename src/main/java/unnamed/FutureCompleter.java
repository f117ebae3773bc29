/*
 * Completes a FutureBase's delegate with a value or an exception, then drops its references so
 * later calls return false. Each setter marks wasSet before trying, and only a successful
 * completion runs reset. On garbage collection, finalize fails a still-pending future with
 * FutureGarbageCollectedException naming the tag, and completes voidFuture with null only if no
 * setter was ever called.
 */
package unnamed;

public final class FutureCompleter<T> {
    public ResolvableFuture<Void> voidFuture = new ResolvableFuture<>();
    public FutureBase<T> future;
    public Object tag;
    public boolean wasSet;

    /**
     * Sets completion value to the future's consumer.
     */
    public boolean set(T value) {
        boolean success;
        // Set before the attempt, so even a failed or ignored call stops finalize from completing
        // voidFuture.
        wasSet = true;
        FutureBase<T> outputFuture = future;
        success = outputFuture != null && outputFuture.delegate.set(value);
        if (success) {
            reset();
        }
        return success;
    }

    /**
     * Sets failure value to the future's consumer.
     */
    public boolean setException(Throwable throwable) {
        boolean success;
        wasSet = true;
        FutureBase<T> outputFuture = future;
        success = outputFuture != null && outputFuture.delegate.setException(throwable);
        if (success) {
            reset();
        }
        return success;
    }

    @Override
    public void finalize() {
        FutureBase<T> outputFuture = future;
        if (outputFuture != null && !outputFuture.isDone()) {
            outputFuture.delegate.setException(new FutureGarbageCollectedException(
                    "The completer object was garbage collected - this future would otherwise never "
                            + "complete. The tag was: " + tag));
        }

        if (!wasSet) {
            // No value was ever set, so complete the void future.
            ResolvableFuture<Void> voidFuture = this.voidFuture;
            if (voidFuture != null) {
                voidFuture.set(null);
            }
        }
    }

    public final void reset() {
        tag = null;
        future = null;
        voidFuture = null;
    }
}
