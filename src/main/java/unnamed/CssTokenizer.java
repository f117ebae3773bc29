/*
 * Splits CSS held in a ByteScanner into string tokens. nextToken first skips whitespace and
 * comments. It then reads a run of token characters, or takes a single byte when none is there,
 * and returns null at the end of input. readToken and skipWhitespaceAndComments advance the
 * scanner's position, so repeated nextToken calls walk through the input.
 */
package unnamed;

import java.util.regex.Pattern;

public final class CssTokenizer {
  public static final Pattern VOICE_TAG_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
  public final StringBuilder builder = new StringBuilder();
  public final ByteScanner buffer = new ByteScanner();

  public static String readToken(ByteScanner scanner, StringBuilder sb) {
    sb.setLength(0);
    int i = scanner.pos;
    int limt = scanner.limit;
    boolean done = false;
    while (i < limt && !done) {
      int c = 255 & scanner.data[i];
      // Token characters are the ASCII letters A-Z and a-z, the digits 0-9, and '#', '-', '.' and
      // '_'.
      if ((c >= 65 && c <= 90) || ((c >= 97 && c <= 122) || ((c >= 48 && c <= 57) || c == 35 || c == 45 || c == 46 || c == 95))) {
        i++;
        sb.append((char) c);
      } else {
        done = true;
      }
    }
    // The position only moves after the loop, by the count of accepted bytes, so a run of zero
    // characters consumes nothing.
    scanner.skipBytes(i - scanner.pos);
    return sb.toString();
  }

  public static void skipWhitespaceAndComments(ByteScanner scanner) {
    boolean skip = true;
    while (scanner.bytesLeft() > 0 && skip) {
      int i = scanner.pos;
      int c = scanner.data[i] & 255;
      // These are tab, line feed, form feed, carriage return and space.
      skip = c == 9 || c == 10 || c == 12 || c == 13 || c == 32;
      if (skip) {
        scanner.skipBytes(1);
      } else {
        boolean skip2 = false;
        int i2 = scanner.pos;
        int limit = scanner.limit;
        byte[] bData = scanner.data;
        if (i2 + 2 <= limit) {
          byte b = scanner.data[i2];
          skip2 = ((byte) 47) == b && ((byte) 42) == bData[i2 + 1];
          if (skip2) {
            // Skip up to the first "*/", or to the end if the comment is unterminated
            int i4 = i2 + 2;
            while (i4 + 1 < limit) {
              if (((char) bData[i4]) == '*' && ((char) bData[i4 + 1]) == '/') {
                limit = i4 + 2;
                i4 = limit;
              } else {
                i4++;
              }
            }
            scanner.skipBytes(limit - scanner.pos);
          }
        }
        // After a comment the loop runs again, so whitespace or a comment right after it is
        // skipped as well.
        skip = skip2;
      }
    }

  }

  public static String nextToken(ByteScanner scanner, StringBuilder sb) {
    skipWhitespaceAndComments(scanner);
    if (scanner.bytesLeft() != 0) {
      String readToken = readToken(scanner, sb);
      // An empty token means the current byte is not a token character, so it comes back alone;
      // for example, "{" returns "{".
      return "".equals(readToken) ? new StringBuilder(1).append((char) scanner.readUnsignedByte()).toString() : readToken;
    } else {
      return null;
    }
  }

}
