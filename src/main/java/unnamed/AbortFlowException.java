/*
 * A cancellation exception that records which collector ended a flow early.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {

    public final transient SuspendEmitter<?> collector;

    public AbortFlowException(SuspendEmitter<?> collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    @Override
    public Throwable fillInStackTrace() {
        // The stack trace is left empty and no frames are captured, so creating and throwing this
        // exception stays cheap.
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
