package unnamed;

import java.util.regex.Pattern;

/** Shared string steps of the translation page (builders and regex replaces). */
public final class StringOutlines {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder concatBuilder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * input with every match of pattern replaced by replacement. The other arguments are the names
     * and values the null checks around the replace report; the replace uses only these three.
     */
    public static String replaceAllChecked(String pattern, String compileName, String patternName, String input,
                                           String inputName, String replacement, String replacementName,
                                           String checkedInput, String checkedReplacement, String resultName,
                                           String nextPattern, String nextPatternName) {
        return Pattern.compile(pattern).matcher(input).replaceAll(replacement);
    }
}
