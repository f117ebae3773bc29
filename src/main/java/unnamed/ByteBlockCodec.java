/*
 * Base for codecs that work on fixed-size blocks; the constructor allocates one buffer of
 * blockSize bytes, and the fields keep a running byte total and the current offset in that buffer.
 */
package unnamed;

public abstract class ByteBlockCodec {

    public final int blockSize;
    public final int historySize;
    public final byte[] buffer;
    public long totalBytes;
    public int bufferOffset;

    public ByteBlockCodec(int blockSize, int historySize) {
        this.blockSize = blockSize;
        this.historySize = historySize;
        buffer = new byte[blockSize];
    }


    public abstract void update(byte[] output);

    public abstract void finish(byte[] output);

    public abstract void reset();

    public abstract byte[] getBlock(long offset);
}
