/*
 * Starts camera initialization for a CameraProvider once a FutureCompleter is attached. Under the
 * provider's lock, it chains a CameraXInitTask after the provider's pending future on the default
 * executor. It then forwards the chain's outcome to the completer through a ResultForwarder. The
 * returned string is a fixed name for this operation.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CameraProviderInitializer implements FutureConverter {

    public final CameraProvider owner;
    public final CameraConfig provider;

    public CameraProviderInitializer(CameraProvider owner, CameraConfig provider) {
        this.owner = owner;
        this.provider = provider;
    }

    @Override
    public final Object attachCompleter(final FutureCompleter completer) {
        final CameraProvider result = owner;
        final CameraConfig provider = this.provider;
        // Holding the lock keeps pendingFuture from changing while the new chain is built on top
        // of it.
        synchronized (result.lock) {
            final FutureChain chain = FutureChain.from(result.pendingFuture)
                    .transformAsync(new CameraXInitTask(provider), ExecutorsKt.defaultExecutor());
            final ResultForwarder forwarder = new ResultForwarder(result, completer, provider);
            final Executor executor = ExecutorsKt.defaultExecutor();
            chain.addListener(new FutureCallbacks.CallbackListener<>(chain, forwarder), executor);
            return "ProcessCameraProvider-initializeCameraX";
        }
    }
}
