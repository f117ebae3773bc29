/*
 * Wraps a coroutine body that is created at construction but started, cancellably, only when
 * onStart runs. This object serves as both the body's receiver and its completion.
 */
package unnamed;

public final class CoroutineSubscriber extends ErrorReportingSubscriber {

   public final Continuation<Unit> job;

   public CoroutineSubscriber(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
      super(context, false);
      this.job = CollectionUtils.createCoroutineUnintercepted(block, this, this);
   }

   @Override
   public void onStart() {
      CollectionUtils.startCoroutineCancellable(this.job, this);
   }
}
