/*
 * Subclasses Readability4J's postprocessor for the grabbed article and overrides its link-fixing
 * and class-cleaning steps, each passing its arguments straight to the library's implementation.
 */
package unnamed;

import net.dankito.readability4j.processor.Postprocessor;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.List;
import java.util.Set;

/** Readability's clean-up of the grabbed article: absolute links and image sources, and only kept classes. */
public class PostProcessor extends Postprocessor {
    /**
     * The library's default list of class names to keep, read from the Kotlin companion object.
     */
    public static final List<String> CLASSES_TO_PRESERVE = Postprocessor.Companion.getCLASSES_TO_PRESERVE();

    @Override
    public void fixRelativeUris(Document originalDocument, Element element, String scheme, String prePath, String pathBase) {
        super.fixRelativeUris(originalDocument, element, scheme, prePath, pathBase);
    }

    @Override
    public void cleanClasses(Element element, Set<String> classesToPreserve) {
        super.cleanClasses(element, classesToPreserve);
    }
}
