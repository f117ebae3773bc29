package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Does nothing; resetState posts this to the main thread.
 */
public final class ResetNoOpAction extends LambdaBase implements Function0 {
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
