/*
 * A FIFO queue of ints: head indexes the first element, tail the last, and size holds the count.
 * addLast writes after tail and removeFirst reads at head, with both indices wrapped by mask; the
 * array doubles when it is full.
 */
package unnamed;

import java.util.NoSuchElementException;

// Ring buffer of ints; the capacity is always a power of two so indices wrap with the mask.
public final class IntDeque {
    public int head = 0;
    /**
     * Starting tail at -1 makes the first addLast store at index 0.
     */
    public int tail = -1;
    public int size = 0;
    public int[] elements = new int[16];
    public int mask;

    public IntDeque() {
        this.mask = this.elements.length - 1;
    }

    public void addLast(int value) {
        int count = this.size;
        int[] oldElements = this.elements;
        if (count == oldElements.length) {
            int length = oldElements.length << 1;
            // Doubling a capacity of 2^30 overflows to a negative number, which is reported as
            // IllegalStateException.
            if (length >= 0) {
                int[] newElements = new int[length];
                // Growth unwraps the ring: slots from head to the end move to the front, then the
                // slots before head follow. With 16 slots and head 5, slots 5-15 become 0-10 and
                // slots 0-4 become 11-15, so head resets to 0 and tail to size-1.
                System.arraycopy(oldElements, this.head, newElements, 0, oldElements.length - this.head);
                int[] current = this.elements;
                int oldHead = this.head;
                System.arraycopy(current, 0, newElements, current.length - oldHead, oldHead);
                this.head = 0;
                this.tail = this.size - 1;
                this.elements = newElements;
                this.mask = newElements.length - 1;
            } else {
                throw new IllegalStateException();
            }
        }
        int index = (this.tail + 1) & this.mask;
        this.tail = index;
        this.elements[index] = value;
        this.size++;
    }

    public int removeFirst() {
        int count = this.size;
        if (count != 0) {
            int value = this.elements[this.head];
            this.head = (this.head + 1) & this.mask;
            this.size = count - 1;
            return value;
        }
        // Removing from an empty deque throws NoSuchElementException.
        throw new NoSuchElementException();
    }
}
