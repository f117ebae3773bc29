/*
 * Lazily applies the owning sequence's transformer to each element of the wrapped sequence as it
 * is fetched; hasNext simply delegates, and remove always throws.
 */
package unnamed;

import java.util.Iterator;

public final class TransformingIterator implements Iterator, MappedMarker {
   public final TransformingSequence outer;
   public final Iterator iterator;

   public TransformingIterator(TransformingSequence transformingSequence) {
      this.outer = transformingSequence;
      // Each instance takes a fresh iterator, so every pass restarts at the sequence's first
      // element.
      this.iterator = transformingSequence.sequence.iterator();
   }

   @Override
   public Object next() {
      return ((Function1) outer.transformer).invoke(iterator.next());
   }

   @Override
   public boolean hasNext() {
      return iterator.hasNext();
   }

   @Override
   public void remove() {
      throw new java.lang.UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
