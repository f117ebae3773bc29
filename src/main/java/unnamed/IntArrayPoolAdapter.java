/*
 * Describes int arrays to an array pool: four bytes per element, a log tag, length lookup and
 * allocation of new arrays.
 */
package unnamed;

public final class IntArrayPoolAdapter implements ArrayPoolAdapter<int[]> {
    @Override
    public int getBytesPerElement() {
        return 4;
    }

    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }

    @Override
    public int getLength(Object obj) {
        // Throws ClassCastException for anything that is not an int array.
        return ((int[]) obj).length;
    }

    @Override
    public Object newArray(int i) {
        return new int[i];
    }
}
