/*
 * Input stream filter that, after mark, caps how many bytes reads and skips may consume at the
 * mark's read limit. Each read or skip first shrinks its request with clampToLimit, then subtracts
 * the bytes actually moved with consumeLimit. reset lifts the cap, and with no active mark every
 * call passes straight through.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
  public LimitedInputStream(InputStream inputStream) {
    super(inputStream);
  }

  /**
   * Sentinel meaning no mark is active, so no cap applies.
   */
  private static final int UNSET = Integer.MIN_VALUE;
  public int limit = UNSET;

  @Override
  public synchronized void mark(int readLimit) {
    super.mark(readLimit);
    limit = readLimit;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    limit = UNSET;
  }

  @Override
  public int read() throws IOException {
    // Once the cap reaches 0, end of stream is reported without touching the wrapped stream.
    if (clampToLimit(1) == -1) {
      return -1;
    }

    int value = super.read();
    consumeLimit(1);
    return value;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    // For example, limit 10 and a request for 64 bytes reads at most 10; limit 0 yields -1.
    byteCount = (int) clampToLimit(byteCount);
    if (byteCount == -1) {
      return -1;
    }

    int count = super.read(buffer, byteOffset, byteCount);
    consumeLimit(count);
    return count;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    byteCount = clampToLimit(byteCount);
    // An exhausted cap makes skip report 0 rather than -1.
    if (byteCount == -1) {
      return 0;
    }

    long consumed = super.skip(byteCount);
    consumeLimit(consumed);
    return consumed;
  }

  @Override
  public int available() throws IOException {
    return limit == UNSET ? super.available() : Math.min(limit, super.available());
  }

  public final long clampToLimit(long byteCount) {
    if (limit == 0) {
      return -1;
    }
    if (limit != UNSET) {
      if (byteCount > limit) {
        return limit;
      }
    }
    return byteCount;
  }

  public final void consumeLimit(long byteCount) {
    // A -1 end-of-stream count is ignored, so it cannot raise the remaining limit.
    if (limit != UNSET && byteCount != -1) {
      limit = (int) (limit - byteCount);
    }
  }
}
