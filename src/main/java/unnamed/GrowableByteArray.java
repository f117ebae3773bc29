/*
 * Byte buffer whose size starts as the length of the given array. The backing array grows on
 * demand, and the data is handed out as a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class GrowableByteArray extends SizedArrayBuilder<byte[]> {

    public byte[] bufferWithData;

    public int size;

    public GrowableByteArray(byte[] bufferWithData) {
        Intrinsics.f(bufferWithData, "bufferWithData");
        this.bufferWithData = bufferWithData;
        this.size = bufferWithData.length;
        // Guarantees at least ten bytes of capacity; for example, a 4-byte input grows to max(10,
        // 8) = 10.
        setSize(10);
    }

    /**
     * Only grows the array, never shrinks it; the new length is the larger of the request and
     * double the current length.
     */
    @Override
    public void setSize(int capacity) {
        byte[] currentBuffer = this.bufferWithData;
        if (currentBuffer.length < capacity) {
            int doubled = currentBuffer.length * 2;
            // Example: length 10, request 12 gives max(12, 20) = 20; length 10, request 25 gives
            // 25.
            byte[] newArray = Arrays.copyOf(currentBuffer, capacity < doubled ? doubled : capacity);
            Intrinsics.e(newArray, "copyOf(this, newSize)");
            bufferWithData = newArray;
        }
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Object getArray() {
        // Copies only the first size bytes, so spare capacity never leaks to callers.
        byte[] copyOf = Arrays.copyOf(bufferWithData, size);
        Intrinsics.e(copyOf, "copyOf(this, newSize)");
        return copyOf;
    }
}
