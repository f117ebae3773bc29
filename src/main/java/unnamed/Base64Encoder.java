/*
 * Collects input bytes in the context until a negative length marks the end. It then
 * Base64-encodes them in one pass with the JDK encoder, using the URL-safe alphabet when asked.
 * The text is optionally split into lines, each followed by the separator. The result is appended
 * after the context's unread bytes.
 */
package unnamed;

import java.util.Base64;

/**
 * Streaming Base64 encoder: encode() collects input, and a call with length -1 ends the input and
 * writes the encoded bytes (padded, split into lines of lineLength when it is above 0) to the
 * context's buffer.
 */
public class Base64Encoder extends BaseCodec {
    public final int lineLength;
    public final byte[] lineSeparator;
    public final int separatorLength;
    public final boolean urlSafe;

    public Base64Encoder(int lineLength, byte[] lineSeparator, boolean urlSafe) {
        // Rounds down to whole 4-character groups: 76 stays 76, 75 becomes 72, and 1 to 3 become
        // 0, which turns splitting off.
        this.lineLength = lineLength > 0 ? lineLength / 4 * 4 : 0;
        this.lineSeparator = lineSeparator.clone();
        this.separatorLength = lineSeparator.length;
        this.urlSafe = urlSafe;
    }

    public void encode(byte[] input, int offset, int length, EncodeContext context) {
        if (context.eof) {
            // Input given after the end is ignored.
            return;
        }
        // Any negative length ends the input, not only -1.
        if (length >= 0) {
            context.pending.write(input, offset, length);
            return;
        }
        context.eof = true;
        byte[] encoded = (urlSafe ? Base64.getUrlEncoder() : Base64.getEncoder()).encode(context.pending.toByteArray());
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        if (lineLength > 0) {
            // Every line gets a separator, the last one too. For example, 10 bytes encode to 16
            // characters, which with lineLength 8 become two 8-character lines, each ending in the
            // separator. Empty input yields no output.
            for (int start = 0; start < encoded.length; start += lineLength) {
                out.write(encoded, start, Math.min(lineLength, encoded.length - start));
                out.write(lineSeparator, 0, separatorLength);
            }
        } else {
            out.write(encoded, 0, encoded.length);
        }
        byte[] bytes = out.toByteArray();
        // The new buffer keeps the unread bytes buffer[readPos, pos) ahead of the encoded ones, so
        // earlier output not yet read survives.
        byte[] buffer = new byte[context.pos - context.readPos + bytes.length];
        if (context.buffer != null) {
            System.arraycopy(context.buffer, context.readPos, buffer, 0, context.pos - context.readPos);
        }
        System.arraycopy(bytes, 0, buffer, context.pos - context.readPos, bytes.length);
        context.buffer = buffer;
        context.pos = buffer.length;
        context.readPos = 0;
    }
}
