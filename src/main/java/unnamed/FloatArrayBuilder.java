/*
 * Growable float buffer that starts from existing data, counts how many slots hold values, and
 * returns a trimmed copy of only those slots.
 */
package unnamed;

import java.util.Arrays;

public final class FloatArrayBuilder extends ArrayBuilder<float[]> {
    public float[] buffer;
    public int position;

    public FloatArrayBuilder(float[] bufferWithData) {
        super();
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.buffer = bufferWithData;
        // All of the given data counts as filled, and setSize(10) then makes room for at least ten
        // floats.
        this.position = bufferWithData.length;
        setSize(10);
    }

    @Override
    public int size() {
        return this.position;
    }

    @Override
    public void setSize(int size) {
        float[] copyOf;
        float[] fArr = this.buffer;
        if (fArr.length < size) {
            // Capacity becomes the larger of double the length and the requested size: length 4
            // asking for 10 gives 10, length 6 gives 12; it never shrinks.
            int length = fArr.length * 2;
            if (size >= length) {
                length = size;
            }
            copyOf = Arrays.copyOf(fArr, length);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            this.buffer = copyOf;
        }
    }

    @Override
    public Object getArray() {
        float[] copyOf = Arrays.copyOf(this.buffer, this.position);
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
        return copyOf;
    }
}
