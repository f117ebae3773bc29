/*
 * Holds the state of a circular buffer: a 16-slot array, a head index and an element count.
 */
package unnamed;

public class RingBuffer<T> {
    public Object[] elements = new Object[16];

    public int size;
    public int head;
}
