package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} that inserts an EXIF header carrying the given orientation after the
 * first two bytes of the wrapped stream.
 */
public final class ExifOrientationStream extends FilterInputStream {
  /**
   * Inserted after the stream's first two bytes. The orientation byte follows it and is supplied
   * separately by read().
   */
  public static final byte[] EXIF_HEADER =
      new byte[] {
          (byte) 0xFF,
          (byte) 0xE1,
          0,
          28, // Segment length
          0x45, // E
          0x78, // x
          0x69, // i
          0x66, // f
          0,
          0,
          0x4D, // M; Motorola byte order
          0x4D, // M
          0,
          0,
          0,
          0,
          0,
          8, // Offset to the first IFD
          0,
          1, // One entry
          1,
          0x12, // Tag for the EXIF orientation
          0,
          2,
          0,
          0,
          0,
          1,
          0,
      };

  /**
   * With 29 header bytes, positions 0–1 come from the stream, 2–30 from EXIF_HEADER, 31 is the
   * orientation, and the stream resumes at 32.
   */
  public static final int EXIF_HEADER_LENGTH = EXIF_HEADER.length;

  // Add an extra for the first two bytes of the stream.
  public static final int APP1_SEGMENT_LENGTH = EXIF_HEADER_LENGTH + 2;

  public final byte orientation;
  /**
   * Counts every byte handed out, whether inserted or from the stream, and also counts skipped
   * bytes. It decides where the insertion happens.
   */
  public int bytesRead;

  /**
   * Wrap an existing {@link InputStream} that contains JPEG data.
   *
   * @param in Wrapped {@link InputStream}
   * @param orientation Valid values [-1, 8].
   */
  public ExifOrientationStream(InputStream in, int orientation) {
    super(in);
    // The range is checked before the narrowing cast to byte.
    if (orientation < -1 || orientation > 8) {
      throw new IllegalArgumentException(
          "Cannot add invalid orientation: " + orientation);
    }
    this.orientation = (byte) orientation;
  }

  @Override
  public boolean markSupported() {
    // bytesRead cannot be rewound, so mark and reset would lose track of the insertion point.
    return false;
  }

  @Override
  public long skip(long n) throws IOException {
    // Skipped bytes advance bytesRead, so positions keep counting from the start of the stream.
    long skipped = super.skip(n);
    if (skipped > 0) {
      bytesRead += skipped;
    }
    return skipped;
  }

  @Override
  public int read() throws IOException {
    // The first two bytes come from the stream, then the header and the orientation byte are
    // inserted, then the rest of the stream follows.
    int value =
        (bytesRead < 2 || bytesRead > APP1_SEGMENT_LENGTH)
            ? super.read()
            : bytesRead == APP1_SEGMENT_LENGTH
                ? orientation
                : EXIF_HEADER[bytesRead - 2] & 0xFF;

    // End of stream (-1) does not advance the count.
    if (value != -1) {
      ++bytesRead;
    }

    return value;
  }

  @Override
  public int read(byte[] buffer, int offset, int byteCount) throws IOException {
    // The first two bytes come from the stream, then the header and the orientation byte are
    // inserted, then the rest of the stream follows.
    int read =
        (bytesRead > APP1_SEGMENT_LENGTH)
            ? super.read(buffer, offset, byteCount)
            : bytesRead == APP1_SEGMENT_LENGTH
                ? (buffer[offset] = orientation) - buffer[offset] + 1
                : bytesRead < 2
                    ? super.read(buffer, offset, 2 - bytesRead)
                    : Math.min(APP1_SEGMENT_LENGTH - bytesRead, byteCount);

    // Copies only within the header range, where read came from the header length and not from the
    // stream.
    if (bytesRead >= 2 && bytesRead < APP1_SEGMENT_LENGTH) {
      System.arraycopy(EXIF_HEADER, bytesRead - 2, buffer, offset, read);
    }

    // Negative end-of-stream results are not added.
    if (read > 0) {
      bytesRead += read;
    }

    return read;
  }

  @Override
  public void mark(int readlimit) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void reset() {
    throw new UnsupportedOperationException();
  }
}
