package unnamed;

/*
 * Removes the node when it is invoked, for example because of cancellation.
 */
public final class RemoveOnCancelHandler extends ContinuationHandler {

    public final CancellableJob job;

    public RemoveOnCancelHandler(CancellableJob job) {
        this.job = job;
    }

    /**
     * Both entry points remove the job node and ignore the cause.
     */
    @Override
    public Object invoke(Object cause) {
        job.remove();
        return Unit.INSTANCE;
    }

    @Override
    public void handle(Throwable cause) {
        job.remove();
    }

    @Override
    public String toString() {
        return "RemoveOnCancel[" + job + ']';
    }
}
