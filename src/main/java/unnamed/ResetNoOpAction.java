package unnamed;

import kotlin.Unit;

/**
 * Does nothing; resetState posts this to the main thread.
 */
public final class ResetNoOpAction extends LambdaBase implements LazyInitializer {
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
