/*
 * Exposes an ItemSequence as a java.lang.Iterable by handing iteration straight to its iterator.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements Iterable, MappedMarker {
    public final ItemSequence source;

    public IterableWrapper(ItemSequence sequence) {
        source = sequence;
    }

    @Override
    public Iterator iterator() {
        return source.iterator();
    }
}
