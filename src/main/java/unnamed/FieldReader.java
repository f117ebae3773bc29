/*
 * Declares reading of a structure described by a SerialDescriptor, one indexed field at a time.
 * Primitive and string reads take the descriptor and a field index. Nested values are read through
 * a Transformer2 deserializer that also receives the previous value. The reader also exposes its
 * ReaderModule, a sequential flag, and a finish call for the described structure.
 */
package unnamed;

public interface FieldReader {
    int count(SerialDescriptor descriptor);

    boolean readBoolean(SerialDescriptor descriptor, int index);

    byte readByte(SerialDescriptor descriptor, int index);

    char readChar(SerialDescriptor descriptor, int index);

    double readDouble(SerialDescriptor descriptor, int index);

    <T> T readSerializable(SerialDescriptor descriptor, int index, Transformer2<T> deserializer, T previousValue);

    <T> T readElement(SerialDescriptor descriptor, int index, Transformer2<T> deserializer, T previousValue);

    float readFloat(SerialDescriptor descriptor, int index);

    String readString(SerialDescriptor descriptor, int index);

    int readInt(SerialDescriptor descriptor, int index);

    int size(SerialDescriptor descriptor);

    long readLong(SerialDescriptor descriptor, int index);

    short readShort(SerialDescriptor descriptor, int index);

    ReaderModule getModule();

    boolean isSequential();

    void finish(SerialDescriptor descriptor);
}
