package unnamed;

import java.util.Comparator;
import java.util.List;

public final class GroupIndexComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // The arguments are swapped, giving descending groupIndex.
        return KotlinExtensions.compareValues(((OcrRect) CollectionUtils.first((List) b)).groupIndex,
                ((OcrRect) CollectionUtils.first((List) a)).groupIndex);
    }
}
