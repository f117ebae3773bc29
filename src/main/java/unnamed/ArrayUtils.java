/*
 * Sizing and search helpers for primitive arrays. idealSize picks growth capacities, the binary
 * searches find a value or its insertion point in a sorted prefix, and the constants supply shared
 * empty arrays.
 */
package unnamed;

public class ArrayUtils {


    /**
     * Returns the smallest (1 << i) - 12 for i from 4 to 31 that is at least need, or need itself
     * if none is. For example, need 21 skips 4 and 20 and gets 52.
     */
    public static int idealSize(int need) {
        for (int i = 4; i < 32; i++)
            if (need <= (1 << i) - 12)
                return (1 << i) - 12;

        return need;
    }

    public static int idealIntArraySize(int need) {
        // Sizes in bytes and converts back to elements: need 6 gives idealSize(24) = 52, which is
        // 13 ints.
        return idealSize(4 * need) / 4;
    }
    public static int idealLongArraySize(int need) {
        return idealSize(8 * need) / 8;
    }
    /**
     * Requires a[0..size) sorted ascending, and returns a match's index or else ~insertion point.
     * For {1,3,5} and 4, lo ends at 2, giving -3; size 0 gives -1.
     */
    public static int binarySearchInt(int[] a, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint right even if lo + hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = a[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not present
    }


    public static int binarySearchLong(long[] a, int size, long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = a[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not present
    }
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];

    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static boolean objectEquals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
