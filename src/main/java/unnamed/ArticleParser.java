/*
 * Parses one page with jsoup and builds the processors for extracting its article. A single
 * PreprocessingPatterns instance is shared by the cleaner, the text analyzer and the article
 * grabber. Every processor is created as soon as the parser is constructed, using fixed options.
 */
package unnamed;

import net.dankito.readability4j.model.ReadabilityOptions;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.util.Collection;
import java.util.Collections;

/** The parts of one article extraction (AppBridgeImpl.extractArticle): the parsed page and Readability4J's processors. */
public final class ArticleParser {
    /** Extraction options; a maxElemsToParse of 0 or less means no limit. */
    public static final class Options {
        public final int maxElemsToParse;
        public final Collection<String> additionalClassesToPreserve;

        public Options(int maxElemsToParse, Collection<String> additionalClassesToPreserve) {
            this.maxElemsToParse = maxElemsToParse;
            this.additionalClassesToPreserve = additionalClassesToPreserve;
        }
    }

    public final String uri;
    public final Document document;
    /**
     * Field initializers run in textual order, so this must stay above articleGrabber, which reads
     * it. Placed below, it would still be null when the grabber is built.
     */
    public final Options options = new Options(0, Collections.<String>emptyList());
    /**
     * One pattern set, shared by the three processors below.
     */
    public final PreprocessingPatterns regEx = new PreprocessingPatterns();
    public final RemovalCleaner cleaner = new RemovalCleaner(regEx);
    public final TextAnalyzer textAnalyzer = new TextAnalyzer(regEx);
    /**
     * With maxElemsToParse fixed at 0, the grabber parses without an element limit and preserves
     * no extra classes.
     */
    public final ArticleGrabber articleGrabber = new ArticleGrabber(
            new ReadabilityOptions(options.maxElemsToParse, 5, 500, options.additionalClassesToPreserve), regEx);
    public final PostProcessor postProcessor = new PostProcessor();

    public ArticleParser(String uri, String html) {
        this.uri = uri;
        // The uri is jsoup's base URI, so relative links in the page resolve against it.
        this.document = Jsoup.parse(html, uri);
    }
}
