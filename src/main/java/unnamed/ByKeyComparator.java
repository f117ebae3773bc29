package unnamed;

import java.util.Comparator;

public final class ByKeyComparator<T> implements Comparator{

    @Override
    public final int compare(Object data1, Object data2){
        // Both arguments must be PageRecord instances; order follows their sortKey.
        return CollectionUtils.compareValues(((PageRecord)data1).sortKey, ((PageRecord)data2).sortKey);
    }

}
