/*
 * Job that is finished by hand: tryComplete finishes it with Unit, and cancelWith finishes it with
 * a FailedState carrying the cause. Both report the result of makeCompleting. At construction it
 * attaches to the given parent and records whether any ancestor exposed through ChildJobNode
 * parent handles handles exceptions.
 */
package unnamed;

public class CompletedDeferred extends BaseJob implements CompletableHandle {

    @Override
    public boolean cancelWith(Throwable cause) {
        return this.makeCompleting(new FailedState(cause, false, 2));
    }

    @Override
    public boolean handlesExceptions() {
        return this.handlesException;
    }

    @Override
    public boolean isScopedCancellation() {
        return true;
    }

    @Override
    public boolean tryComplete() {
        return this.makeCompleting(Unit.INSTANCE);
    }

    public final boolean handlesException;

    public CompletedDeferred(JobHandle parent) {
        super(true);
        boolean handles = true;
        this.initParentJob(parent);
        ParentHandle handle = getParentHandle();
        JobListenerNode node;
        // Only ChildJobNode handles are followed. Any other handle type, or no handle, ends the
        // walk and leaves handlesException false.
        if (handle instanceof ChildJobNode) {
            node = (ChildJobNode) handle;
        } else {
            node = null;
        }
        // Walk up the parent chain until a job that handles exceptions is found
        if (node != null) {
            do {
                BaseJob job = node.getJob();
                // Example: a parent that does not handle exceptions, whose own parent does, gives
                // true after two steps.
                if (job.handlesExceptions()) {
                    this.handlesException = handles;
                    return;
                }
                ParentHandle parentHandle = job.getParentHandle();
                if (parentHandle instanceof ChildJobNode) {
                    node = (ChildJobNode) parentHandle;
                } else {
                    node = null;
                }
            } while (node != null);
        }
        handles = false;
        this.handlesException = handles;
    }
}
