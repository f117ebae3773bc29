/*
 * Settles the race between a coroutine body completing and its caller asking for the result, using
 * a compare-and-set on _decision. If resume wins (0 to 2), a later getResult returns the completed
 * state directly. If getResult wins (0 to 1), it returns COROUTINE_SUSPENDED, and the later resume
 * dispatches to the intercepted target continuation. A resume after an earlier resume won throws,
 * and so does a getResult after an earlier getResult suspended.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SuspendResumeCoroutine<T> extends ResumeContinuation<T> {
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(SuspendResumeCoroutine.class, "_decision");
    // 0 = undecided, 1 = suspended, 2 = resumed
    private volatile int _decision = 0;

    public SuspendResumeCoroutine(Context2 context2, Continuation<? super T> continuation) {
        super(context2, continuation);
    }

    @Override
    public void resume(Object obj) {
        boolean resumedFirst;
        while (true) {
            int decision = this._decision;
            resumedFirst = false;
            if (decision != 0) {
                if (decision != 1) {
                    throw new IllegalStateException("Already resumed".toString());
                }
                break;
            }
            // A failed compare-and-set means getResult changed the decision concurrently, so the
            // loop rereads it.
            if (decisionUpdater.compareAndSet(this, 0, 2)) {
                resumedFirst = true;
                break;
            }
        }
        if (resumedFirst) {
            return;
        }
        // getResult has already returned COROUTINE_SUSPENDED, so the result is recovered against
        // the target and resumed on its intercepted continuation.
        ResumeDispatchKt.resumeCancellableDefault(KotlinExtensions.intercepted(this.target), KotlinExtensions.recoverResult(obj, this.target), null, 2);
    }

    public final Object getResult() {
        boolean suspendedFirst;
        while (true) {
            int decision = this._decision;
            suspendedFirst = false;
            if (decision != 0) {
                if (decision != 2) {
                    throw new IllegalStateException("Already suspended".toString());
                }
                break;
            }
            if (decisionUpdater.compareAndSet(this, 0, 1)) {
                suspendedFirst = true;
                break;
            }
        }
        if (suspendedFirst) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        // The state is read only after resume won the race; an exceptional completion rethrows its
        // cause instead of returning.
        Object state = StateBoxing.unbox(getState());
        if (!(state instanceof CompletedExceptionally)) {
            return state;
        }
        throw sneakyThrow(((CompletedExceptionally) state).cause);
    }

    /**
     * Completion of this coroutine goes through resume, so it joins the same decision race.
     */
    @Override
    public void afterCompletion(Object state) {
        resume(state);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
