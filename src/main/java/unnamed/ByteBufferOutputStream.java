/*
 * OutputStream that writes into a caller-supplied ByteBuffer at its current position, advancing
 * that position. Running out of room is reported as EOFException; the buffer is never grown.
 */
package unnamed;

import java.io.EOFException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ByteBufferOutputStream extends OutputStream {
    public final ByteBuffer buffer;

    public ByteBufferOutputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void write(int i) throws EOFException {
        if (!this.buffer.hasRemaining()) {
            throw new EOFException("Output ByteBuffer has no bytes remaining.");
        } else {
            this.buffer.put((byte)i);
        }
    }

    @Override
    public void write(byte[] bytes, int off, int len) throws EOFException {
        Objects.requireNonNull(bytes);
        // The off + len >= 0 test catches int overflow. Example: off 1 and len Integer.MAX_VALUE
        // wrap to a negative sum, which would otherwise pass the <= bytes.length test.
        if (off >= 0 && off <= bytes.length && len >= 0 && off + len <= bytes.length && off + len >= 0) {
            if (len == 0) {
                return;
            }
            // A write that does not fit in the remaining space is rejected whole, and no bytes are
            // copied.
            if (this.buffer.remaining() >= len) {
                this.buffer.put(bytes, off, len);
                return;
            }

            throw new EOFException("Output ByteBuffer has insufficient bytes remaining.");
        } else {
            throw new IndexOutOfBoundsException();
        }
    }
}
