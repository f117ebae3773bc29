/*
 * Builds Readability4J's regular-expression holder from the library's default patterns, with none
 * of them replaced.
 */
package unnamed;

import net.dankito.readability4j.util.RegExUtil;

/** Readability's regular expressions, with their default patterns. */
public class PreprocessingPatterns extends RegExUtil {
    public PreprocessingPatterns() {
        // The thirteen patterns go in the order the superclass constructor takes them.
        super(UnlikelyCandidatesDefaultPattern, OkMaybeItsACandidateDefaultPattern, PositiveDefaultPattern,
                NegativeDefaultPattern, ExtraneousDefaultPattern, BylineDefaultPattern, ReplaceFontsDefaultPattern,
                NormalizeDefaultPattern, VideosDefaultPattern, NextLinkDefaultPattern, PrevLinkDefaultPattern,
                WhitespaceDefaultPattern, HasContentDefaultPattern);
    }
}
