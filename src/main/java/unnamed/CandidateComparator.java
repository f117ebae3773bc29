/*
 * Sorts HtmlUtils.Span objects in descending order: by start, then by text, then by tag.
 */
package unnamed;

import java.util.Comparator;

public final class CandidateComparator implements Comparator {
  public static final CandidateComparator INSTANCE = new CandidateComparator();

  @Override public final int compare(Object o, Object o2) {
    HtmlUtils.Span span = (HtmlUtils.Span) o;
    HtmlUtils.Span span2 = (HtmlUtils.Span) o2;
    // The arguments are swapped, so a span starting at 5 sorts before one starting at 3.
    int r1 = Integer.compare(span2.start, span.start);
    if (r1 == 0) {
      r1 = span2.text.compareTo(span.text);
      if (r1 == 0) {
        r1 = span2.tag.compareTo(span.tag);
      }
    }
    return r1;
  }
}
