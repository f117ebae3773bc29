/*
 * Wraps an iterator and pairs each element with its zero-based position as an IndexedValue, and
 * refuses removal.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedIterator<T> implements Iterator, KMappedMarker {

    public final Iterator<T> iterator;

    public int index;

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object next() {
        // The counter is read and then advanced, so the first element gets 0. A negative value
        // means the int counter overflowed, and the overflow path runs before the wrapped iterator
        // advances.
        int index = this.index;
        this.index = index + 1;
        if (index < 0) {
            ContainsHelper.throwIndexOverflow();
            throw null;
        }

        T value = this.iterator.next();
        return new IndexedValue<>(index, value);
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    public IndexedIterator(Iterator<? extends T> iterator) {
        Intrinsics.checkNotNullParameter(iterator, "iterator");
        this.iterator = (Iterator<T>) iterator;
    }
}
