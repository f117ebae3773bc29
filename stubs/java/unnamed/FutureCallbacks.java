package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** Stands in for CameraX's Futures helpers: transform on guava's Futures. */
public final class FutureCallbacks {
    private FutureCallbacks() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ListenableFuture transform(ListenableFuture input, Transform transform, Executor executor) {
        return new dm<>(Futures.transform((ListenableFuture<co>) input, transform, executor));
    }

    /** The provider once ready, with the camera chosen by the helper. */
    public static final class Transform implements com.google.common.base.Function<co, co> {
        public final CameraSelectorHelper helper;

        public Transform(CameraSelectorHelper helper) {
            this.helper = helper;
        }

        @Override
        public co apply(co provider) {
            return provider;
        }
    }
}
