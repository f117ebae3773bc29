/*
 * Holds HTTP header names mapped to lists of value sources and turns them into a plain
 * name-to-string map only when first asked. getHeaders builds that map once under double-checked
 * locking, caches an unmodifiable copy in a volatile field, and returns the same map on later
 * calls. Equality and hashing use only the source map, not the built strings. DefaultHeaders
 * supplies a map with at most a User-Agent entry taken from the http.agent system property, and
 * StringHeaderFactory is a fixed-string value source.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LazyHeaders implements HeaderSource {
    public final Map<String, List<HeaderValue>> headers;
    /**
     * Stays null until the first getHeaders call. Being volatile, it lets other threads that read
     * it outside the lock see the fully built map.
     */
    public volatile Map<String, String> cachedHeaders;

    public LazyHeaders(Map<String, List<HeaderValue>> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public Map<String, String> getHeaders() {
        if (cachedHeaders == null) {
            synchronized (this) {
                // The second check inside the lock stops two threads that both saw null from each
                // building the map.
                if (cachedHeaders == null) {
                    cachedHeaders = Collections.unmodifiableMap(buildHeaders());
                }
            }
        }
        return cachedHeaders;
    }

    /**
     * Joins each header's values in list order with commas, so values "a" and "b" give "a,b".
     * Headers whose joined text is empty are left out of the result.
     */
    public final Map<String, String> buildHeaders() {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, List<HeaderValue>> entry : headers.entrySet()) {
            StringBuilder sb = new StringBuilder();
            List<HeaderValue> values = entry.getValue();
            for (int i = 0, size = values.size(); i < size; i++) {
                HeaderValue value = values.get(i);
                String headerValue = value.getValue();
                // Null or empty values add nothing, not even a separator.
                if (TextUtils.isEmpty(headerValue)) {
                    continue;
                }                sb.append(headerValue);
                if (i != values.size() - 1) {
                    sb.append(',');
                }
            }
            String value = sb.toString();
            if (!TextUtils.isEmpty(value)) {
                result.put(entry.getKey(), value);
            }
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof LazyHeaders) {
            LazyHeaders other = (LazyHeaders) o;
            return headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }

    @Override
    public String toString() {
        return "LazyHeaders{" +
                "headers=" + headers +
                '}';
    }

    public static final class DefaultHeaders {
        public static final String defaultUserAgent;

        public static final Map<String, List<HeaderValue>> defaultHeaders;

        /**
         * Each instance starts with the shared default map.
         */
        public Map<String, List<HeaderValue>> headers = defaultHeaders;

        static {
            // control characters outside tab and non-ASCII characters are replaced with '?'
            String userAgent = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(userAgent)) {
                int length = userAgent.length();
                StringBuilder sb = new StringBuilder(userAgent.length());
                for (int i = 0; i < length; i++) {
                    char c = userAgent.charAt(i);
                    // The kept range is 0x20 to 0x7e inclusive, plus tab. Each char maps to
                    // exactly one char, so the cleaned agent keeps the original length.
                    if ((c > 0x1f || c == '\t') && c < 0x7f) {
                        sb.append(c);
                    } else {
                        sb.append('?');
                    }
                }
                userAgent = sb.toString();
            }
            defaultUserAgent = userAgent;

            Map<String, List<HeaderValue>> headers = new HashMap<>(2);

            // A missing or empty property leaves the map empty rather than adding a blank
            // User-Agent.
            if (!TextUtils.isEmpty(defaultUserAgent)) {
                headers.put("User-Agent", Collections.<HeaderValue>singletonList(new StringHeaderFactory(defaultUserAgent)));
            }

            defaultHeaders = Collections.unmodifiableMap(headers);
        }
    }


    /**
     * A value source that returns the string it was built with; equality and hash follow that
     * string.
     */
    public static final class StringHeaderFactory implements HeaderValue {
        public final String value;

        public StringHeaderFactory(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof StringHeaderFactory) {
                StringHeaderFactory other = (StringHeaderFactory) o;
                return value.equals(other.value);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "StringHeaderFactory{" +
                    "value='" + value + '\'' +
                    '}';
        }
    }
}
