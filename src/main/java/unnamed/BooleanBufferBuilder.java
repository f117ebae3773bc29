/*
 * Keeps a growable boolean buffer whose logical size is tracked apart from its capacity; setSize
 * only grows the capacity, and getArray returns a copy cut to size.
 */
package unnamed;

import java.util.Arrays;

public final class BooleanBufferBuilder extends SizedArrayBuilder<boolean[]> {
    public boolean[] buffer;
    public int size;

    @Override
    public Object getArray() {
        return Arrays.copyOf(this.buffer, this.size);
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public void setSize(int newSize) {
        boolean[] buffer = this.buffer;
        // Growth happens only when capacity is short, to the larger of the request and double the
        // current length: a length of 4 with a request of 5 gives 8, and a request of 20 gives 20.
        if (buffer.length < newSize) {
            int i = buffer.length;
            int newElements = 2 * i;
            if (newSize < newElements) {
                newSize = newElements;
            }
            this.buffer = Arrays.copyOf(buffer, newSize);
        }
    }

    public BooleanBufferBuilder(boolean[] bufferWithData) {
        NullChecks.checkParameterNotNull(bufferWithData, "bufferWithData");
        this.buffer = bufferWithData;
        this.size = bufferWithData.length;
        // The size stays at the input length while capacity rises to at least 10, so a 3-element
        // input holds 3 values in a buffer 10 long.
        this.setSize(10);
    }
}
