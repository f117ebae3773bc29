/*
 * Resource wrapper around a byte array that must not be null. Its size is the array length, and
 * recycle deliberately does nothing.
 */
package unnamed;

import java.util.Objects;

public class BytesResource implements Resource2<byte[]> {

    public final byte[] data;

    public BytesResource(byte[] data) {
        this.data = Objects.requireNonNull(data, "Argument must not be null");
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public void recycle() {

    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }
}
