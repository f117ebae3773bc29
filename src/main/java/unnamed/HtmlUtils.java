/*
 * Turns plain text into HTML with line breaks as br tags, and holds simple value types for a tag
 * with attributes and for lists of inserted and deleted text spans.
 */
package unnamed;

import android.text.Html;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class HtmlUtils {
    /**
     * Html.escapeHtml writes a newline as &#10; and a carriage return as &#13;, so this matches a
     * lone newline or a CRLF pair.
     */
    public static final Pattern NEWLINE_PATTERN = Pattern.compile("(&#13;)?&#10;");

    /**
     * For example, "a<b\r\nc" becomes "a&lt;b<br>c". A lone CR stays as &#13;.
     */
    public static String escapeHtmlWithBreaks(CharSequence text) {
        // Escaping runs first so that the inserted br tags are not escaped themselves.
        return NEWLINE_PATTERN.matcher(Html.escapeHtml(text)).replaceAll("<br>");
    }

    public static class Tag {
        public final String name;
        public final Map<String, String> attributes;

        public Tag(String name, Map attributes) {
            this.name = name;
            this.attributes = attributes;
        }
    }

    public static final class SpanLists {
        public final List<Span> deletions = new ArrayList<>();
        public final List<Span> insertions = new ArrayList<>();
    }

    public static final class Span {
        public final int start;
        public final int end;
        public final String text;
        public final String tag;

        public Span(int start, int end, String text, String tag) {
            this.start = start;
            this.end = end;
            this.text = text;
            this.tag = tag;
        }
    }
}
