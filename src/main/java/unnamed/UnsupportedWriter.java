/*
 * Closeable and Flushable whose three methods all throw NullPointerException through throw null,
 * so none returns normally.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

// unsupported 写入器

public final class UnsupportedWriter implements Closeable, Flushable {

    public final void throwUnsupported() {
        throw null;
    }

    @Override
    public void close() {
        throw null;
    }

    @Override
    public void flush() {
        throw null;
    }

}
