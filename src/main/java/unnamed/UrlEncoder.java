package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Encodes text for a query parameter of an address (UTF-8). */
public final class UrlEncoder {
    private UrlEncoder() {
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
