/*
 * Builds a lookup table of JSON escape strings indexed by character code and uses it to write a
 * string as a quoted JSON literal.
 */
package unnamed;

public final class JsonEscaper {

    public static final String[] ESCAPES;
    public static final byte[] ESCAPE_FLAGS;

    /**
     * Returns the lowercase hex character for the low four bits of i: 26 & 15 = 10 gives 'a', and
     * 7 gives '7'.
     */
    public static final char toHexDigit(int i) {
        int i2 = i & 15;
        return (char) (i2 < 10 ? i2 + 48 : (i2 - 10) + 97);
    }

    static {
        int i = 0;
        String[] strArr = new String[93];
        for (int i2 = 0; i2 < 32; i2++) {
            // Each control character below 32 gets a six-character escape from its four hex
            // nibbles; 31 becomes a backslash, u, then 001f.
            strArr[i2] = "\\u" + toHexDigit(i2 >> 12) + toHexDigit(i2 >> 8) +
                    toHexDigit(i2 >> 4) + toHexDigit(i2);
        }
        // These entries overwrite the generic form for the quote, the backslash and five control
        // characters that have two-character escapes.
        strArr[34] = "\\\"";
        strArr[92] = "\\\\";
        strArr[9] = "\\t";
        strArr[8] = "\\b";
        strArr[10] = "\\n";
        strArr[13] = "\\r";
        strArr[12] = "\\f";
        ESCAPES = strArr;
        byte[] bArr = new byte[93];
        while (i < 32) {
            bArr[i] = (byte) 1;
            i++;
        }
        bArr[34] = (byte) 34;
        bArr[92] = (byte) 92;
        bArr[9] = (byte) 116;
        bArr[8] = (byte) 98;
        bArr[10] = (byte) 110;
        bArr[13] = (byte) 114;
        bArr[12] = (byte) 102;
        ESCAPE_FLAGS = bArr;
    }

    public static final void escapeString(StringBuilder sb, String value) {
        Intrinsics.checkNotNullParameter(sb, "<this>");
        Intrinsics.checkNotNullParameter(value, "value");
        sb.append('\"');
        int length2 = value.length();
        int i = 0;
        int i2 = 0;
        while (i < length2) {
            char charAt = value.charAt(i);
            String[] strArr = ESCAPES;
            // Characters past the table or with null entries are copied later in bulk; an escaped
            // one first flushes the pending run. For a\nb this appends a, then the newline escape,
            // then b.
            if (charAt < strArr.length && strArr[charAt] != null) {
                sb.append(value, i2, i);
                sb.append(strArr[charAt]);
                i2 = i + 1;
            }
            i++;
        }
        // i2 stays 0 only when nothing was escaped, so the whole value is appended in one call.
        if (i2 != 0) {
            sb.append(value, i2, value.length());
        } else {
            sb.append(value);
        }
        sb.append('\"');
    }
}
