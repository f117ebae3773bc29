/*
 * Byte source that can be read at any offset and also written, flushed, measured and closed, each
 * of these failing with SourceException.
 */
package unnamed;

public interface RandomAccessSource {
    public int readAt(byte[] bytes, long sourceOffset, int length) throws SourceException;

    public void write(byte[] bytes, int length) throws SourceException;

    public void flush() throws SourceException;

    public long length() throws SourceException;

    public void close() throws SourceException;

    public boolean isOpen();
}
