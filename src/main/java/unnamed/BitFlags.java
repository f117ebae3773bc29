/*
 * Base class holding an int bit set that subclasses can add bits to and test; each hasBit method
 * checks one fixed bit.
 */
package unnamed;

public abstract class BitFlags {

    public int flags;

    public final void addFlags(int newFlags) {
        flags |= newFlags;
    }

    /**
     * True only if every bit of the argument is set: with flags 5, both 4 and 1 match but 6 does
     * not, and 0 always matches.
     */
    public final boolean containsFlags(int flags) {
        return (this.flags & flags) == flags;
    }

    public final boolean hasBit2() {
        return containsFlags(4);
    }

    public final boolean hasBit28() {
        return containsFlags(268435456);
    }

    public final boolean hasBit0() {
        return containsFlags(1);
    }

    public final boolean hasSignBit() {
        return containsFlags(Integer.MIN_VALUE);
    }

}
