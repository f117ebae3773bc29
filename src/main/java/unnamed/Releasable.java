package unnamed;

import java.io.Closeable;

// Interface used for resource management.
public interface Releasable extends Closeable {
}
