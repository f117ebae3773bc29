/*
 * Read-only iterator that yields every value of a MultimapBase by walking each group of its map in
 * turn. It starts with an empty inner iterator, so the first next fetches the first group.
 */
package unnamed;

import java.util.Iterator;

public class NestedValueIterator extends ReadOnlyIterator {
   public final MultimapBase root;
   public Iterator outerIterator;
   public Iterator innerIterator;

   public NestedValueIterator(MultimapBase mmb) {
      this.root = mmb;
      this.outerIterator = mmb.map.values().readOnlyIterator();
      this.innerIterator = ImmutableSequence.EMPTY_ITERATOR;
   }

   @Override
   public boolean hasNext() {
      return this.innerIterator.hasNext() || this.outerIterator.hasNext();
   }

   @Override
   public Object next() {
      // Moves to the next group only once the current one is used up.
      if (!this.innerIterator.hasNext()) {
         ImmutableGroup next = (ImmutableGroup) this.outerIterator.next();
         this.innerIterator = next.readOnlyIterator();
      }

      return this.innerIterator.next();
   }
}
