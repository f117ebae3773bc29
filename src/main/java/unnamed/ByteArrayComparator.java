/*
 * Orders byte arrays by length first, then by their first differing byte, compared as signed
 * values. The shared INSTANCE keeps no state.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {
    public static final ByteArrayComparator INSTANCE = new ByteArrayComparator();

    @Override
    public final int compare(Object first, Object second) {
        byte[] left = (byte[]) first;
        byte[] right = (byte[]) second;
        int unused = ByteArrayOrdering.value;
        int leftValue;
        int rightValue;
        if (left.length == right.length) {
            int index = 0;
            while (true) {
                if (index >= left.length) {
                    // Arrays of equal length with no differing byte compare as equal.
                    return 0;
                }
                if (left[index] != right[index]) {
                    leftValue = left[index];
                    rightValue = right[index];
                    break;
                }
                index++;
            }
        } else {
            // shorter arrays sort first
            leftValue = left.length;
            rightValue = right.length;
        }
        // Example: {1,2} vs {1,5} gives 2-5 = -3, and {1} vs {1,2} gives 1-2 = -1. Bytes are
        // signed, so (byte)0x80, which is -128, sorts before 0.
        return leftValue - rightValue;
    }
}
