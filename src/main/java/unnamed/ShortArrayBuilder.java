/*
 * Builds a short array from a filled starting buffer. setSize grows the capacity on demand, and
 * getArray returns a copy trimmed to the filled count.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuilder extends SizedArrayBuilder<short[]>  {
    public short[] buffer;
    public int position;

    public ShortArrayBuilder(short[] bufferWithData) {
        super();
        Intrinsics.f(bufferWithData, "bufferWithData");
        this.buffer = bufferWithData;
        this.position = bufferWithData.length;
        setSize(10);
    }

    @Override
    public int size() {
        return this.position;
    }

    @Override
    public void setSize(int newSize) {
        short[] sArr = this.buffer;
        if (sArr.length < newSize) {
            // Capacity at least doubles: a 10-slot buffer asked for 12 becomes 20, while a request
            // for 25 gives 25.
            int min = (sArr.length * 2);
            short[] copyOf = Arrays.copyOf(sArr, newSize < min ? min : newSize);
            Intrinsics.e(copyOf, "copyOf(this, newSize)");
            this.buffer = copyOf;
        }
    }

    @Override
    public Object getArray() {
        short[] sArr = this.buffer;
        short[] copyOf = Arrays.copyOf(sArr, this.position);
        Intrinsics.e(copyOf, "copyOf(this, newSize)");
        return copyOf;
    }
}
