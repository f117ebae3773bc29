package unnamed;

import org.jsoup.nodes.Element;

/** The default-argument form of the inner-text call: bit 4 of mask means normalizeSpaces takes its default, true. */
public final class TextExtractor {
    private TextExtractor() {
    }

    public static String getInnerText$default(TextAnalyzer analyzer, Element element, PreprocessingPatterns regEx,
            boolean normalizeSpaces, int mask, Object unused) {
        return analyzer.innerText(element, regEx, (mask & 4) != 0 || normalizeSpaces);
    }
}
