/*
 * Continuation wrapper that hands a completion result on to the wrapped continuation. afterResume
 * resumes it directly, while afterCompletion resumes its intercepted form through
 * resumeCancellableDefault; both first convert the value with CollectionUtils.toState.
 */
package unnamed;

public class ResumeContinuation<T>
    extends AbstractContinuation<T>
    implements Copyable {
  public final Continuation<T> continuation;

  public ResumeContinuation(
      final Context2 coroutine_context,
      final Continuation
          <? super T> continuation
  ) {
    super(coroutine_context, true, true);

    this.continuation = ((Continuation<T>) continuation);
  }

  @Override
  public void afterResume(final Object state) {
    Continuation<T> intercepted_ = this.continuation;

    intercepted_.resumeWith(CollectionUtils.toState(state, intercepted_));
  }

  @Override
  public final Copyable copy() {
    // Only a Copyable wrapped continuation is exposed; any other kind yields null.
    Object resume_handler_ = continuation;

    if (resume_handler_ instanceof Copyable)
      return ((Copyable) resume_handler_);

    return null;
  }

  @Override
  public final boolean isCancellable() {
    return true;
  }

  @Override
  public void afterCompletion(final Object result) {
    Continuation<T> intercepted = CollectionUtils.intercepted(continuation);

    Object to_state = CollectionUtils.toState(result, continuation);

    ResumeDispatchKt.resumeCancellableDefault(intercepted, to_state, null, 2);
  }
}
