/*
 * Sorts items by bounds that rectSource writes into two reused Rect fields: top ascending, then
 * left, then bottom ascending, then right. reverseOrder flips only the left and right steps; e.g.
 * equal tops with lefts 5 and 20 give -1 normally and 1 when reversed. Because the Rects are
 * shared, one instance must not serve concurrent sorts.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

public class RectPositionComparator<T> implements Comparator<T> {
    public final boolean reverseOrder;
    public final RectSource<T> rectSource;
    public final Rect firstBounds = new Rect();
    public final Rect secondBounds = new Rect();

    public RectPositionComparator(boolean reverseOrder, RectSource<T> rectSource) {
        this.reverseOrder = reverseOrder;
        this.rectSource = rectSource;
    }

    @Override
    public int compare(T first, T second) {
        Rect firstRect = this.firstBounds;
        Rect secondRect = this.secondBounds;
        this.rectSource.getBounds(first, firstRect);
        this.rectSource.getBounds(second, secondRect);
        if (firstRect.top < secondRect.top) {
            return -1;
        } else if (firstRect.top > secondRect.top) {
            return 1;
        } else if (firstRect.left < secondRect.left) {
            return this.reverseOrder ? 1 : -1;
        } else if (firstRect.left > secondRect.left) {
            return this.reverseOrder ? -1 : 1;
        } else if (firstRect.bottom < secondRect.bottom) {
            return -1;
        } else if (firstRect.bottom > secondRect.bottom) {
            return 1;
        } else if (firstRect.right < secondRect.right) {
            return this.reverseOrder ? 1 : -1;
        } else if (firstRect.right > secondRect.right) {
            return this.reverseOrder ? -1 : 1;
        } else {
            return 0;
        }
    }
}
