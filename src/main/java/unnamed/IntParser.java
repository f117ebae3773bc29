/*
 * Reads an optionally signed decimal int from a slice of a string and reports both the value and
 * where the digits stopped. A null result covers an empty slice, a slice with no digit, and a
 * value outside the int range.
 */
package unnamed;

public class IntParser {

    public int endIndex;
    public long value;



    // Parses an optionally signed decimal int in [start, end); returns null when no digit is read or the value leaves the int range.
    public static IntParser parseInt(String text, int start, int end, boolean allowSign) {
        
        // Holds the candidate value for each step, so the bound is checked before the running
        // result is updated.
        long next;
        if (start >= end) {
            return null;
        }
        // Text is read only after the empty-slice check above, so reading the sign character at
        // start cannot run past end. A lone sign moves start to end and yields null below.
        int negative = 0;
        if (allowSign) {
            char sign = text.charAt(start);
            if (sign != '+') {
                if (sign == '-') {
                    negative = 1;
                    start++;
                }
            } else {
                start++;
            }
        }
        int index = start;
        long result = 0;
        while (index < end) {
            int digitChar = text.charAt(index);
            // Stops at the first character outside '0'..'9'. That position becomes endIndex, so
            // trailing text is allowed.
            if (48 > digitChar || 57 < digitChar) {
                break;
            }
            result = result * ((long) 10);
            long digit = (long) (digitChar - 48);
            // Negative input is built by subtracting digits so that -2147483648 is reachable. For
            // example, "-12" goes 0, -1, -10-2 = -12.
            if (negative != 0) {
                next = result - digit;
                if (next < -2147483648L) {
                    return null;
                }
            } else {
                next = result + digit;
                if (next > 2147483647L) {
                    return null;
                }
            }
            index++;
            result = next;
        }
        if (index == start) {
            return null;
        }
        return new IntParser(result, index);
    }

    public IntParser(long value, int endIndex) {
        this.value = value;
        this.endIndex = endIndex;
    }
}
