/*
 * Resumes a coroutine continuation with a result, choosing where the resumption runs. A
 * DispatchedContinuation goes to its dispatcher when that dispatcher asks for dispatch. Otherwise
 * it is queued on an active unconfined event loop, or resumed here after a check that its Job is
 * still active. Any other continuation is resumed directly.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ResumeDispatchKt {
    public static final Symbol undefinedMarker = new Symbol("UNDEFINED");
    public static final Symbol reusableClaimedMarker = new Symbol("REUSABLE_CLAIMED");

    /**
     * Always delegates with a null handler, whatever actionFunction is given.
     */
    public static void resumeCancellableDefault(
            Continuation continuation, Object obj, ActionFunction actionFunction, int i) {
        resumeCancellable(continuation, obj, null);
    }

    public static final <T> void resumeCancellable(
            Continuation<? super T> continuation, Object obj, ActionFunction<? super Throwable, Unit> actionFunction) {
        boolean cancelled;
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
            // Result and optional handler are packed into one state value; the deferred paths
            // store it, and the inline path checks it for a CompletedWithHandler on cancellation.
            Object state = CollectionUtils.toState(obj, actionFunction);
            if (dispatchedContinuation.dispatcher.isDispatchNeeded(dispatchedContinuation.getContext())) {
                dispatchedContinuation.state = state;
                dispatchedContinuation.resumeMode = 1;
                dispatchedContinuation.dispatcher.dispatch(dispatchedContinuation.getContext(), dispatchedContinuation);
                return;
            }
            EventLoop eventLoop = EventLoopHolder.getEventLoop();
            if (eventLoop.isUnconfinedLoopActive()) {
                dispatchedContinuation.state = state;
                dispatchedContinuation.resumeMode = 1;
                eventLoop.dispatchUnconfined(dispatchedContinuation);
                return;
            }
            // Raises the loop's use count for the inline run. Each exit lowers it exactly once: in
            // the catch when the fatal handler itself throws, otherwise after the try.
            eventLoop.incrementUseCount(true);
            try {
                JobHandle job = dispatchedContinuation.getContext().get(JobHandle.Key.INSTANCE);
                // A missing or active Job lets the resume go ahead; an inactive one calls the
                // handler and resumes with its CancellationException as a failure.
                if (job == null || job.isActive()) {
                    cancelled = false;
                } else {
                    CancellationException cancellation = job.getCancellationException();
                    if (state instanceof CompletedWithHandler) {
                        ((CompletedWithHandler) state).onCancellation.invoke(cancellation);
                    }
                    dispatchedContinuation.resumeWith(CollectionUtils.createFailure(cancellation));
                    cancelled = true;
                }
                if (!cancelled) {
                    Continuation delegate = dispatchedContinuation.continuation;
                    Object countOrElement = dispatchedContinuation.countOrElement;
                    CoroutineContext context = delegate.getContext();
                    // The delegate runs under its own thread-context elements. The previous values
                    // are restored even if resumeWith throws, unless an undispatched-completion
                    // marker declines to clear them.
                    Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
                    UndispatchedMarker undispatched = oldValue != ThreadContextKt.NO_THREAD_ELEMENTS
                            ? CollectionUtils.updateUndispatchedCompletion(delegate, context, oldValue) : null;
                    try {
                        dispatchedContinuation.continuation.resumeWith(obj);
                    } finally {
                        if (undispatched == null || undispatched.clearThreadContext()) {
                            ThreadContextKt.restoreThreadContext(context, oldValue);
                        }
                    }
                }
                // Run the unconfined tasks queued meanwhile.
                while (eventLoop.processUnconfinedEvent()) {
                }
            } catch (Throwable e) {
                // Anything thrown by the resume or by draining the queue goes to
                // handleFatalException instead of escaping.
                try {
                    dispatchedContinuation.handleFatalException(e, null);
                } catch (Throwable fatal) {
                    eventLoop.decrementUseCount(true);
                    throw fatal;
                }
            }
            eventLoop.decrementUseCount(true);
        } else {
            // Continuations that are not dispatched ones are resumed at once on the current
            // thread.
            continuation.resumeWith(obj);
        }
    }
}
