/*
 * Orders PageRecord objects by their sortKey using Kotlin's compareValues, which ranks null keys
 * before non-null ones.
 */
package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ByKeyComparator<T> implements Comparator{

    @Override
    public final int compare(Object data1, Object data2){
        return ComparisonsKt.compareValues(((PageRecord)data1).sortKey, ((PageRecord)data2).sortKey);
    }

}
