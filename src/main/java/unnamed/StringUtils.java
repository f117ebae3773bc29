package unnamed;

/**
 * Kotlin text helpers as the compiled callers call them (the trailing int is Kotlin's
 * default-argument mask; ignoreCase defaults to false).
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for empty text or text of whitespace only. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end >= start && Character.isWhitespace(text.charAt(end))) {
            end--;
        }
        return text.subSequence(start, end + 1);
    }

    /** Replaces every occurrence of oldValue with newValue. */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        if (oldValue.isEmpty()) {
            return text;
        }
        StringBuilder out = new StringBuilder();
        int from = 0;
        int found;
        while ((found = indexOfText(text, oldValue, from, ignoreCase)) >= 0) {
            out.append(text, from, found).append(newValue);
            from = found + oldValue.length();
        }
        return out.append(text.substring(from)).toString();
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return indexOfText(text.toString(), other.toString(), 0, ignoreCase) >= 0;
    }

    public static int indexOf(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask) {
        return indexOfText(text.toString(), String.valueOf(c), startIndex, ignoreCase);
    }

    public static int lastIndexOf(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask) {
        return lastIndexOfText(text, String.valueOf(c), startIndex, ignoreCase, mask);
    }

    /** Last index of other in text; with mask bit 2 the search starts from the end. */
    public static int lastIndexOfText(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        String s = text.toString();
        int from = (mask & 2) != 0 ? s.length() : startIndex;
        if (!ignoreCase) {
            return s.lastIndexOf(other, from);
        }
        return s.toLowerCase().lastIndexOf(other.toLowerCase(), from);
    }

    private static int indexOfText(String text, String other, int from, boolean ignoreCase) {
        return ignoreCase ? text.toLowerCase().indexOf(other.toLowerCase(), from) : text.indexOf(other, from);
    }

    /** startsWith with Kotlin's default ignoreCase (false) when bit 2 of mask is set. */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask) {
        return kotlin.text.StringsKt.startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }
}
