/*
 * Cancellation handler tied to one ResumableContinuation. When its job is cancelled, it derives
 * the cause from that job and cancels the continuation, then detaches it. It skips this only when
 * the continuation is reusable and its DispatchedWrapper delegate accepts a postponed
 * cancellation.
 */
package unnamed;

public final class CancelResumeHandler extends CancellingJobNode {
    public final ResumableContinuation<?> continuation;

    public CancelResumeHandler(ResumableContinuation<?> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onCancellation(Throwable cause) {
        ResumableContinuation<?> continuation = this.continuation;

        Throwable cancellationCause = continuation.getCancellationCause(getJob());
        // Cancel right away unless a reusable continuation can postpone the cancellation
        if (!continuation.isReusable()
                || !((DispatchedWrapper) continuation.delegate).postponeCancellation(cancellationCause)) {
            continuation.cancel(cancellationCause);
            continuation.detachChild();
        }
    }

    @Override
    public Object invoke(Object o) {
        onCancellation((Throwable) o);
        return Unit.INSTANCE;
    }
}
