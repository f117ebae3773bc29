/*
 * Turns a string into a cache key: the lowercase hex MD5 of the string's bytes, followed by "."
 * and a short trailing suffix of the input when one qualifies.
 */
package unnamed;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CacheKeyGenerator {
    public String generate(String str) {
        int lastIndexOf = str.lastIndexOf(46);
        int lastIndexOf2 = str.lastIndexOf(47);
        String substring = "";
        // The suffix is kept only when character 46 occurs after the last character 47 and no more
        // than four characters follow it; for a length-8 string with character 46 at index 3, 3 +
        // 6 > 8 holds and the four characters after it are kept.
        if (lastIndexOf != -1 && lastIndexOf > lastIndexOf2 && lastIndexOf + 2 + 4 > str.length()) {
            substring = str.substring(lastIndexOf + 1, str.length());
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] digest = instance.digest(str.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            // Each digest byte becomes two hex digits, so the key is 32 characters before any
            // suffix.
            for (byte b : digest) {
                stringBuffer.append(String.format("%02x", new Object[]{Byte.valueOf(b)}));
            }
            String stringBuffer2 = stringBuffer.toString();
            if (!TextUtils.isEmpty(substring)) {
                StringBuilder sb = new StringBuilder();
                sb.append(stringBuffer2);
                sb.append(".");
                sb.append(substring);
                stringBuffer2 = sb.toString();
            }
            return stringBuffer2;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
