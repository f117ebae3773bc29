/*
 * Orders boxes by the second value of location, lowest first, so the list runs from top down.
 */
package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RectYComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues((Float) ((OcrRect) a).location.get(1), (Float) ((OcrRect) b).location.get(1));
    }
}
