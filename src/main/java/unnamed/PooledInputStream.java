/*
 * Delegates every InputStream call to the wrapped stream, recording the IOException from any read
 * or skip in exception before rethrowing it, where it stays until release clears it. release
 * empties both fields and queues the instance in the shared POOL under a lock on POOL; available,
 * close, mark, markSupported and reset pass straight through without recording.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

/** An {@link InputStream} implementation pool to wrap more generic streams.  */
public final class PooledInputStream extends InputStream {
  /**
   * Grows past its initial capacity of 0 as needed; release synchronizes on it because ArrayDeque
   * is not thread-safe.
   */
  public static final Queue<PooledInputStream> POOL;

  public InputStream wrapped;
  public IOException exception;

  static {
    // Reading the field makes sure Utils is initialized first.
    char[] hexChars = Utils.HEX_CHAR_ARRAY;
    POOL = new ArrayDeque<>(0);
  }

  @Override
  public int available() throws IOException {
    return wrapped.available();
  }

  @Override
  public void close() throws IOException {
    wrapped.close();
  }

  public void release() {
    // Cleared before offering, so a pooled instance holds no stream or stale error; using it
    // before a new stream is assigned throws NullPointerException on the first delegated call.
    exception = null;
    wrapped = null;
    synchronized (POOL) {
      POOL.offer(this);
    }
  }

  @Override
  public void mark(int readLimit) {
    wrapped.mark(readLimit);
  }

  @Override
  public boolean markSupported() {
    return wrapped.markSupported();
  }

  @Override
  public int read() throws IOException {
    try {
      return wrapped.read();
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  @Override
  public int read(byte[] byteArray) throws IOException {
    try {
      return wrapped.read(byteArray);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  @Override
  public int read(byte[] byteArray, int byteOffset, int byteCount) throws IOException {
    try {
      return wrapped.read(byteArray, byteOffset, byteCount);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  @Override
  public synchronized void reset() throws IOException {
    wrapped.reset();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    try {
      return wrapped.skip(byteCount);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }
}
