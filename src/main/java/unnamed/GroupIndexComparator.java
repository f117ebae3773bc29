/*
 * Orders groups of boxes by the groupIndex of each group's first box, highest first, because b is
 * compared to a.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class GroupIndexComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((OcrRect) CollectionsKt.first((List) b)).groupIndex,
                ((OcrRect) CollectionsKt.first((List) a)).groupIndex);
    }
}
