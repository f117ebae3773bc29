package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts the stored action to Runnable; every run() invokes it once more.
 */
public final class ContinuationRunner implements Runnable {
   public final LazyInitializer continuation;

   public ContinuationRunner(LazyInitializer continuation) {
      this.continuation = continuation;
   }

	@Override
   public final void run() {
      LazyInitializer action = this.continuation;
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke();
   }
}
