/*
 * Array-backed binary min-heap ordered by compareTo, where each element records its own index and
 * owning heap so it can be removed from any position. add appends an element and sifts it up,
 * removeAt fills the gap with the last element and sifts that element up or down, and swap keeps
 * the stored indices in step with the array.
 */
package unnamed;

import java.util.Arrays;

public class BinaryHeap<T extends HeapNode & Comparable<? super T>> {
    public T[] heap;
    private volatile int _size;

    public BinaryHeap() {
        this._size = 0;
    }

    public final void add(T t) {
        // Elements must be EventLoop.DelayedTask, because add casts to that type to set the heap
        // and the index.
        EventLoop.DelayedTask task = (EventLoop.DelayedTask) t;
        task.setHeap(this);
        HeapNode[] a2;
        HeapNode[] tArr = this.heap;
        if (tArr == null) {
            // The first add allocates four slots; after that a full array doubles in size, so the
            // fifth add grows it from 4 to 8.
            a2 = new HeapNode[4];
            this.heap = (T[]) a2;
        } else {
            int i = this._size;
            if (i >= tArr.length) {
                Object[] copyOf = Arrays.copyOf(tArr, i * 2);
                a2 = (HeapNode[]) copyOf;
                this.heap = (T[]) a2;
            } else {
                a2 = tArr;
            }
        }
        int i2 = this._size;
        this._size = i2 + 1;
        a2[i2] = t;
        task.index = i2;
        siftUp(i2);
    }

    public final boolean isEmpty() {
        return this._size == 0;
    }

    public final T removeFirstOrNull() {
        synchronized (this) {
            return this._size > 0 ? removeAt(0) : null;
        }
    }

    public final T peek() {
        T[] tArr = this.heap;
        if (tArr != null) {
            // Slot 0 holds the smallest element; removed slots are set to null, so an empty heap
            // that was used before also returns null.
            return tArr[0];
        }
        return null;
    }

    public final T removeAt(int i) {
        T[] heap = this.heap;
        this._size--;
        // The last element fills the gap and is sifted up or down
        reorder:
        if (i < this._size) {
            swap(i, this._size);
            // Parent of slot i is (i - 1) / 2; for example, slot 5 has parent 2.
            int i2 = (i - 1) / 2;
            if (i > 0) {
                T comparable = heap[i];
                T obj = heap[i2];
                if (comparable.compareTo(obj) < 0) {
                    swap(i, i2);
                    siftUp(i2);
                    break reorder;
                }
            }
            while (true) {
                // Children of slot i are 2i + 1 and 2i + 2, and the smaller child is the one
                // compared against.
                int i3 = (i * 2) + 1;
                if (i3 >= this._size) {
                    break;
                }
                heap = this.heap;
                int i4 = i3 + 1;
                if (i4 < this._size) {
                    T comparable2 = heap[i4];
                    T obj2 = heap[i3];
                    if (comparable2.compareTo(obj2) < 0) {
                        i3 = i4;
                    }
                }
                T comparable3 = heap[i];
                T obj3 = heap[i3];
                // Sifting down stops once the element is no larger than its smaller child.
                if (comparable3.compareTo(obj3) <= 0) {
                    break;
                }
                swap(i, i3);
                i = i3;
            }
        }
        // After the swap, the removed element sits in the old last slot; it is detached from the
        // heap and given index -1.
        T obj4 = heap[this._size];
        obj4.setHeap(null);
        obj4.setIndex(-1);
        heap[this._size] = null;
        return obj4;
    }

    public final void siftUp(int i) {
        while (i > 0) {
            T[] heap = this.heap;
            int i2 = (i - 1) / 2;
            T comparable = heap[i2];
            T obj2 = heap[i];
            // Equal elements stop the climb, so an element never moves above an equal parent.
            if (comparable.compareTo(obj2) <= 0) {
                return;
            }
            swap(i, i2);
            i = i2;
        }
    }

    public final void swap(int i, int i2) {
        T[] heap = this.heap;
        T obj = heap[i2];
        T t = heap[i];
        heap[i] = obj;
        heap[i2] = t;
        obj.setIndex(i);
        t.setIndex(i2);
    }
}
