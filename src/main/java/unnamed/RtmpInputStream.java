/*
 * Exposes a DataSource as an InputStream: the source is opened with the stored spec on the first
 * read, each read passes straight through, and close closes the source only once. bytesRead keeps
 * a running total of bytes delivered. Any read after close fails the state check.
 */
package unnamed;

import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;

import net.butterflytv.rtmp_client.RtmpClient;

public final class RtmpInputStream extends InputStream {
    public final DataSource dataSource;
    public final DataSpec dataSpec;
    /**
     * One-byte buffer reused by the single-byte read.
     */
    public final byte[] singleByte;
    public boolean closed = false;
    public boolean opened = false;
    public long bytesRead;

    public RtmpInputStream(DataSource dataSource, DataSpec dataSpec) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        singleByte = new byte[1];
    }

    @Override
    public void close() {
        if (!closed) {
            dataSource.close();
            closed = true;
        }
    }

    @Override
    public int read() throws InterruptedIOException, UnsupportedEncodingException, RtmpClient.RtmpIOException, AssetSource.AssetSourceException, RawResourceSource.RawResourceSourceException, ContentSource.ContentSourceException, UdpSource.UdpSourceException, DataReadException, MediaParseException, FileSource.FileSourceException, HttpSource.ResponseCodeException {
        // Masking yields 0 to 255, so a 0xFF byte comes back as 255 and -1 stays reserved for end
        // of stream.
        return read(singleByte) != -1 ? singleByte[0] & 0xff : -1;
    }

    @Override
    public int read(byte[] buffer) throws InterruptedIOException, UnsupportedEncodingException, RtmpClient.RtmpIOException, AssetSource.AssetSourceException, RawResourceSource.RawResourceSourceException, ContentSource.ContentSourceException, UdpSource.UdpSourceException, DataReadException, MediaParseException, FileSource.FileSourceException, HttpSource.ResponseCodeException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws InterruptedIOException, UnsupportedEncodingException, RtmpClient.RtmpIOException, AssetSource.AssetSourceException, RawResourceSource.RawResourceSourceException, ContentSource.ContentSourceException, UdpSource.UdpSourceException, DataReadException, MediaParseException, FileSource.FileSourceException, HttpSource.ResponseCodeException {
        Assertions.checkState(!closed);

        // If open throws, opened stays false and the next read tries to open again.
        if (!opened) {
            dataSource.open(dataSpec);
            opened = true;
        }

        int bytesRead = dataSource.read(buffer, offset, length);

        // End of stream leaves the running total unchanged.
        if (bytesRead == -1) {
            return -1;
        }

        this.bytesRead += bytesRead;

        return bytesRead;
    }
}
