package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stands in for CameraX's CallbackToFutureAdapter (obfuscated jp) with the provider's
 * initialisation: the provider takes its config and the future completes at once.
 */
public final class jp {
    private jp() {
    }

    public static ListenableFuture<co> d(co provider, jg config) {
        provider.config = config;
        return Futures.immediateFuture(provider);
    }
}
