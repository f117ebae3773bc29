/*
 * Supplies one shared Comparator instance for HistoryItem values; both arguments are cast to
 * HistoryItem.
 */
package unnamed;

import java.util.Comparator;

// Orders history items by time, newest first.
public final class DescendingLongComparator implements Comparator {
    public static final DescendingLongComparator INSTANCE = new DescendingLongComparator();

    @Override
    public final int compare(Object first, Object second) {
        HistoryItem firstItem = (HistoryItem)first;
        HistoryItem secondItem = (HistoryItem)second;
        // Times 5 and 9 give 1, which places 9 first; equal times give 0.
        if (firstItem.time < secondItem.time) {
            return 1;
        } else {
            return firstItem.time == secondItem.time ? 0 : -1;
        }
    }
}
