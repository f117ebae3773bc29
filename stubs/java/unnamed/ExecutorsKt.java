package unnamed;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

/** Stands in for CameraX's executors (CameraXExecutors): the direct executor. */
public final class ExecutorsKt {
    private ExecutorsKt() {
    }

    public static Executor defaultExecutor() {
        return MoreExecutors.directExecutor();
    }
}
