/*
 * A read-only ListIterator over indices 0 to size-1 whose subclass supplies get(i). position is
 * the cursor between elements: next reads and then advances, and previous steps back and then
 * reads. set and add always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class IndexedListIterator extends fy2 implements ListIterator {
	public final int size;
	public int position;

	public abstract Object get(int i);

	public IndexedListIterator(int size, int position) {
		eo2.j(position, size);
		this.size = size;
		this.position = position;
	}

	@Override
	public final boolean hasNext() {
		return this.position < this.size;
	}

	@Override
	public final Object next() {
		if (!this.hasNext()) {
			throw new NoSuchElementException();
		} else {
			return this.get(this.position++);
		}
	}

	@Override
	public final int nextIndex() {
		return this.position;
	}

	@Override
	public final boolean hasPrevious() {
		return this.position > 0;
	}

	@Override
	public final Object previous() {
		if (!this.hasPrevious()) {
			throw new NoSuchElementException();
		} else {
			// With size 3 and position 3, previous returns get(2) and leaves position at 2, so
			// nextIndex is 2 and previousIndex is 1.
			return this.get(--this.position);
		}
	}

	@Override
	public final int previousIndex() {
		return this.position - 1;
	}

	@Override
	public final void set(Object e) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final void add(Object e) {
		throw new UnsupportedOperationException();
	}
}
