/*
 * Wraps a sequence with a mapping function; nothing is mapped until iteration, and every call to
 * iterator starts a fresh pass over the source.
 */
package unnamed;

import java.util.Iterator;

public final class TransformingSequence<T, R> implements ItemSequence<R> {
   public final ItemSequence<T> sequence;
   public final Function1<T, R> transformer;

   public TransformingSequence(ItemSequence<? extends T> sequence, Function1<? super T, ? extends R> transformer) {
      // Null arguments are rejected at construction rather than on first use.
      Intrinsics.checkNotNullParameter(sequence, "sequence");
      Intrinsics.checkNotNullParameter(transformer, "transformer");
      this.sequence = (ItemSequence<T>) sequence;
      this.transformer = (Function1<T, R>) transformer;
   }

   @Override
   public Iterator<R> iterator() {
      return new TransformingIterator(this);
   }
}
