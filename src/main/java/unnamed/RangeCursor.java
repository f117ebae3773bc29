/*
 * Immutable record of a range [rangeStart, rangeEnd) that holds a current offset, an alignment and
 * a wrap-around flag, or marks an empty cursor.
 */
package unnamed;

public class RangeCursor {

    public final long rangeStart;
    public final long currentOffset;
    public final long rangeEnd;
    public final long alignment;
    public final boolean isEmpty;
    public final boolean wrapAround;

    private RangeCursor(long rangeStart, long currentOffset, long rangeEnd, long alignment) {
        this(rangeStart, currentOffset, rangeEnd, alignment, false);
    }

    /**
     * Builds the empty cursor, with every numeric field 0 and isEmpty true.
     */
    private RangeCursor() {
        this.isEmpty = true;
        this.rangeStart = this.currentOffset = this.rangeEnd = this.alignment = 0L;
        this.wrapAround = false;
    }

    public RangeCursor(long rangeStart, long currentOffset, long rangeEnd, long alignment, boolean wrapAround) {
        this.isEmpty = false;
        // wrapAround is accepted only when both rangeStart and rangeEnd are 0. For example, (0, 5,
        // 0, 4, true) is allowed, while (0, 5, 10, 4, true) throws.
        if ((rangeStart != 0L || rangeEnd != 0L) && wrapAround) {
            throw new IllegalArgumentException();
        } else {
            this.rangeStart = rangeStart;
            this.currentOffset = currentOffset;
            this.rangeEnd = rangeEnd;
            this.alignment = alignment;
            this.wrapAround = wrapAround;
        }
    }

    @Override
    public String toString() {
        // Only the range bounds and the offset are printed; alignment and both flags are left out.
        return PathUtils.format("range[%d, %d) current offset[%d]", this.rangeStart, this.rangeEnd, this.currentOffset);
    }
}
