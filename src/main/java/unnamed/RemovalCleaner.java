package unnamed;

import net.dankito.readability4j.processor.Preprocessor;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import kotlin.jvm.functions.Function1;

/** Readability's document preparation steps that extractArticle runs one by one. */
public class RemovalCleaner extends Preprocessor {
    public final PreprocessingPatterns regEx;

    public RemovalCleaner(PreprocessingPatterns regEx) {
        super(regEx);
        this.regEx = regEx;
    }

    /** Removes every tagName element that the filter accepts (all of them when it is null). */
    @Override
    public void removeNodes(Element element, String tagName, Function1<? super Element, Boolean> filter) {
        super.removeNodes(element, tagName, filter);
    }

    public void removeNode(Node node, String reason) {
        printAndRemove(node, reason);
    }

    /** Drops the comments of the whole document. */
    public void cleanDocument(Document document) {
        removeComments(document);
    }

    @Override
    public Element nextElement(Node node, net.dankito.readability4j.util.RegExUtil regEx) {
        return super.nextElement(node, regEx);
    }
}
