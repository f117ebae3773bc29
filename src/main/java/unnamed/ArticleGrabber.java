package unnamed;

import net.dankito.readability4j.model.ReadabilityOptions;
import net.dankito.readability4j.util.RegExUtil;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/** Readability's content scoring: finds the element that holds the article. */
public class ArticleGrabber extends net.dankito.readability4j.processor.ArticleGrabber {
    /** The byline and text direction found by the last grab. */
    public String byline;
    public String textDirection;

    public ArticleGrabber(ReadabilityOptions options, RegExUtil regEx) {
        super(options, regEx);
    }

    /** Grabs with the default grabber options and no page element; the metadata's byline guides it. */
    public static Element grabArticle$default(ArticleGrabber grabber, Document document, ArticleMetadata metadata,
            Object options, Object pageElement, int mask, Object unused) {
        net.dankito.readability4j.model.ArticleMetadata found = new net.dankito.readability4j.model.ArticleMetadata(
                metadata.title, metadata.byline, metadata.excerpt, metadata.dir, null);
        Element article = grabber.grabArticle(
                document, found, new net.dankito.readability4j.model.ArticleGrabberOptions(), null);
        grabber.byline = grabber.getArticleByline();
        grabber.textDirection = grabber.getArticleDir();
        return article;
    }
}
