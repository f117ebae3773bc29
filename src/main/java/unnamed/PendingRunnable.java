/*
 * Adapts a Kotlin no-argument function to Runnable, invoking it on each run and discarding its
 * result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class PendingRunnable implements Runnable {
    public final Function0 target;

    @Override
    public final void run() {
        target.invoke();
    }

    public PendingRunnable(Function0 target) {
        super();
        this.target = target;
    }
}
