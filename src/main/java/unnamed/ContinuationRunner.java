/*
 * Adapts a Kotlin Function0 to Runnable: run has Intrinsics throw if the stored function is null,
 * then invokes it and ignores its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ContinuationRunner implements Runnable {
   public final Function0 continuation;

   public ContinuationRunner(Function0 continuation) {
      this.continuation = continuation;
   }

	@Override
   public final void run() {
      Function0 action = this.continuation;
      Intrinsics.checkNotNullParameter(action, "$tmp0");
      action.invoke();
   }
}
