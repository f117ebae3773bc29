/*
 * Zero-argument function that only returns Unit; resetState posts its shared INSTANCE, so
 * resetting changes no state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetNoOpAction extends Lambda implements Function0 {
  public static final ResetNoOpAction INSTANCE;

  static {
    INSTANCE = new ResetNoOpAction();
  }

  public ResetNoOpAction() {
    super(0);
  }

  @Override
  public Object invoke() {
    return Unit.INSTANCE;
  }
}
