/*
 * Wraps a ByteSource as a MediaInput with a separate peek cursor. Peeked bytes are held at the
 * front of buffer, and position is the stream offset of the next read. read, skip and their Fully
 * forms consume held bytes first and only then fall back to the source. Each consumption compacts
 * the buffer, which also moves the peek cursor back to the read position. readSource is the single
 * path to the source, and it turns interruption and a premature end into exceptions.
 */
package unnamed;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.Arrays;

public final class BufferedExtractorInput implements MediaInput {
	public final ByteSource dataSource;
	public final long streamLength;
	public final byte[] scratchBuffer;
	/**
	 * Stream offset of the next byte a read returns; peeking never moves it.
	 */
	public long position;
	public byte[] buffer;
	/**
	 * Count of peeked bytes held in buffer from index 0.
	 */
	public int bufferLength;
	/**
	 * Peek cursor as an index into buffer; getPeekPosition adds it to position.
	 */
	public int readPosition;

	public BufferedExtractorInput(ByteSource dataSource, long position, long length) {
		this.dataSource = dataSource;
		this.position = position;
		this.streamLength = length;
		this.buffer = new byte[65536];
		this.scratchBuffer = new byte[4096];
	}

	@Override
	public void resetPeekPosition() {
		this.readPosition = 0;
	}

	@Override
	public int read(byte[] target, int offset, int length) {
		// Returns held bytes if any exist, even fewer than length, and reads the source only when
		// none are held. At end of input it returns -1, and position stays unchanged.
		int bufferLength = this.bufferLength;
		int bytesRead = 0;
		if (bufferLength != 0) {
			bytesRead = Math.min(bufferLength, length);
			System.arraycopy(this.buffer, 0, target, offset, bytesRead);
			this.compactBuffer(bytesRead);
		}

		if (bytesRead == 0) {
			bytesRead = this.readSource(target, offset, length, 0, true);
		}

		this.advancePosition(bytesRead);
		return bytesRead;
	}

	@Override
	public int skip(int length) {
		// Like read, but source bytes land in the 4096-byte scratch buffer, so one call skips at
		// most 4096 source bytes.
		int bytesRead = Math.min(this.bufferLength, length);
		this.compactBuffer(bytesRead);
		if (bytesRead == 0) {
			byte[] scratch = this.scratchBuffer;
			bytesRead = Math.min(length, scratch.length);
			bytesRead = this.readSource(this.scratchBuffer, 0, bytesRead, 0, true);
		}

		this.advancePosition(bytesRead);
		return bytesRead;
	}

	@Override
	public boolean tryReadFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
		// Returns false only when nothing was held and the source ended before its first byte with
		// allowEndOfInput set. An end after some bytes throws EOFException, because readSource
		// then gets a nonzero count.
		int bufferLength = this.bufferLength;
		int bytesRead;
		if (bufferLength == 0) {
			bytesRead = 0;
		} else {
			bytesRead = Math.min(bufferLength, length);
			System.arraycopy(this.buffer, 0, target, offset, bytesRead);
			this.compactBuffer(bytesRead);
		}

		while (bytesRead < length && bytesRead != -1) {
			bytesRead = this.readSource(target, offset, length, bytesRead, allowEndOfInput);
		}

		this.advancePosition(bytesRead);
		return bytesRead != -1;
	}

	@Override
	public void skipFully(int length) {
		int bytesRead = Math.min(this.bufferLength, length);
		this.compactBuffer(bytesRead);

		while (bytesRead < length && bytesRead != -1) {
			byte[] scratch = this.scratchBuffer;
			// If the source fills each request, skipping 10000 bytes with nothing held gives
			// running totals of 4096, 8192 and 10000.
			int readLimit = Math.min(length, scratch.length + bytesRead);
			// The negative offset lets the scratch buffer be reused from index 0 on every pass.
			bytesRead = this.readSource(this.scratchBuffer, -bytesRead, readLimit, bytesRead, false);
		}

		this.advancePosition(bytesRead);
	}

	@Override
	public int peek(byte[] data, int offset, int length) {
		// Makes room first so a source read can land at readPosition. When every held byte has
		// already been peeked, it appends up to length new bytes from the source. Otherwise it
		// returns only held bytes.
		ensureCapacity(length);
		int bufferRemaining = this.bufferLength - this.readPosition;
		int bytesRead;
		if (bufferRemaining == 0) {
			bytesRead = this.readSource(this.buffer, this.readPosition, length, 0, true);
			if (bytesRead == -1) {
				return -1;
			}
			this.bufferLength += bytesRead;
		} else {
			bytesRead = Math.min(length, bufferRemaining);
		}

		System.arraycopy(this.buffer, this.readPosition, data, offset, bytesRead);
		this.readPosition += bytesRead;
		return bytesRead;
	}

	@Override
	public long getLength() {
		return this.streamLength;
	}

	@Override
	public long getPosition() {
		return this.position;
	}

	/**
	 * Ensures bytesRequired bytes are held past the peek cursor, reading the source as needed,
	 * then moves the cursor past them. It returns false only if the source ends before any new
	 * byte with allowEndOfInput set; a later end throws EOFException.
	 */
	public boolean fillBuffer(int bytesRequired, boolean allowEndOfInput) {
		ensureCapacity(bytesRequired);

		int bufferRemaining = bufferLength - readPosition;
		while (bufferRemaining < bytesRequired) {
			bufferRemaining = readSource(buffer, readPosition, bytesRequired, bufferRemaining, allowEndOfInput);
			if (bufferRemaining == -1) {
				return false;
			}
			// bufferRemaining counts bytes from the cursor, so the held total is the cursor plus
			// that count.
			bufferLength = this.readPosition + bufferRemaining;
		}

		this.readPosition += bytesRequired;
		return true;
	}

	@Override
	public boolean tryPeekFully(byte[] buf, int offset, int length, boolean allowEndOfInput) {
		if (!fillBuffer(length, allowEndOfInput)) {
			return false;
		}

		// fillBuffer has already moved the cursor, so the peeked bytes start length bytes before
		// it.
		System.arraycopy(this.buffer, this.readPosition - length, buf, offset, length);
		return true;
	}

	@Override
	public long getPeekPosition() {
		return this.position + (long) this.readPosition;
	}

	@Override
	public void peekFully(byte[] target, int offset, int length) {
		// With allowEndOfInput false, end of input throws EOFException instead of returning false;
		// the same holds for advancePeekPosition and readFully.
		this.tryPeekFully(target, offset, length, false);
	}

	@Override
	public void advancePeekPosition(int bytesToSkip) {
		this.fillBuffer(bytesToSkip, false);
	}

	@Override
	public void readFully(byte[] target, int offset, int length) {
		this.tryReadFully(target, offset, length, false);
	}

	public final void advancePosition(int bytesRead) {
		if (bytesRead != -1) {
			this.position += (long) bytesRead;
		}
	}

	/**
	 * Writes from offset + bytesAlreadyRead and returns the new running total. It returns -1 only
	 * when nothing has been read yet and end of input is allowed; any other end throws
	 * EOFException. Thread.interrupted clears the interrupt flag before InterruptedIOException is
	 * thrown.
	 */
	public final int readSource(byte[] target, int offset, int length, int bytesAlreadyRead, boolean allowEndOfInput) {
		int bytesRead;
		try {
			if (Thread.interrupted()) {
				throw new InterruptedIOException();
			}

			bytesRead = this.dataSource.read(target, offset + bytesAlreadyRead, length - bytesAlreadyRead);
			if (bytesRead == -1) {
				if (bytesAlreadyRead == 0 && allowEndOfInput) {
					return -1;
				}
				throw new EOFException();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}

		return bytesAlreadyRead + bytesRead;
	}

	public final void ensureCapacity(int length) {
		// Grows only when readPosition + length exceeds the array. The new length comes from
		// AndroidVersion.constrain, called with double the old length and with required + 65536
		// and required + 524288, and copyOf keeps the held bytes.
		int requiredLength = this.readPosition + length;
		int currentLength = this.buffer.length;
		if (requiredLength > currentLength) {
			byte[] data = this.buffer;
			this.buffer = Arrays.copyOf(data, AndroidVersion.constrain(data.length * 2, 65536 + requiredLength, requiredLength + 524288));
		}
	}

	public final void compactBuffer(int consumed) {
		// Shifts the held bytes after the first consumed ones to index 0 and resets the peek
		// cursor, so consumed must not exceed bufferLength. If more than 524288 array bytes would
		// sit unused, it moves the bytes into a new array of remaining + 65536.
		int remaining = this.bufferLength - consumed;
		this.bufferLength = remaining;
		this.readPosition = 0;
		byte[] oldBuffer = this.buffer;
		byte[] newBuffer = oldBuffer;
		if (remaining < oldBuffer.length - 524288) {
			newBuffer = new byte[remaining + 65536];
		}

		System.arraycopy(oldBuffer, consumed, newBuffer, 0, remaining);
		this.buffer = newBuffer;
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
