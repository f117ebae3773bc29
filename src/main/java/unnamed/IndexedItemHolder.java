/*
 * Getter and setter contract for an element that stores an int index and a reference to a
 * BinaryHeap.
 */
package unnamed;

public abstract interface IndexedItemHolder
{
	public abstract void setItem(BinaryHeap<?> heap);

	public abstract int getIndex();

	public abstract BinaryHeap<?> getItem();

	public abstract void setIndex(int index);
}
