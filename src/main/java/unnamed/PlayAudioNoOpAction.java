/*
 * Zero-argument function whose invoke does nothing but return Unit; playLineAudio posts its shared
 * INSTANCE to the main thread.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayAudioNoOpAction extends Lambda implements Function0 {
  public static final PlayAudioNoOpAction INSTANCE;

  static {
    INSTANCE = new PlayAudioNoOpAction();
  }

  public PlayAudioNoOpAction() {
    super(0);
  }

  @Override
  public Object invoke() {
    return Unit.INSTANCE;
  }
}
