/*
 * Exposes readability4j MetadataParser's word count and inner-text extraction as public methods.
 * The same PreprocessingPatterns the object was built with are passed to the parent.
 */
package unnamed;

import net.dankito.readability4j.processor.MetadataParser;

import org.jsoup.nodes.Element;

/** Word counts and inner text for the title rules of extractArticle. */
public class TextAnalyzer extends MetadataParser {
    public final PreprocessingPatterns flags;

    public TextAnalyzer(PreprocessingPatterns flags) {
        super(flags);
        this.flags = flags;
    }

    public int countWords(String text) {
        return wordCount(text);
    }

    public String innerText(Element element, PreprocessingPatterns regEx, boolean normalizeSpaces) {
        return getInnerText(element, regEx, normalizeSpaces);
    }
}
