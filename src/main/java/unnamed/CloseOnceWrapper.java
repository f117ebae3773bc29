package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Silently allows only one call to close; subsequent calls do nothing. */
public final class CloseOnceWrapper extends ForwardingImageProxy {
  public final AtomicBoolean closed = new AtomicBoolean(false);

  public CloseOnceWrapper(Resource3 delegate) {
    super(delegate);
  }

  @Override
  public void close() {
    // getAndSet checks and sets in one atomic step, so even concurrent callers close the delegate
    // only once.
    if (!closed.getAndSet(true)) {
      super.close();
    }
  }
}
