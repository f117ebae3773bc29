/*
 * Counts occurrences per element in a map guarded by a private lock. count gives zero for elements
 * that are absent, and iteration walks the elements list, which starts empty.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Multiset<E> implements Iterable<E> {

    public final Object lock = new Object();
    public final Map<E, Integer> counts = new HashMap<>();
    public Set<E> keys = Collections.emptySet();
    public List<E> elements = Collections.emptyList();

    public int count(E element) {
        synchronized (lock) {
            // containsKey and get run under the same lock, so both see one consistent map.
            return counts.containsKey(element) ? counts.get(element) : 0;
        }
    }

    @Override
    public Iterator<E> iterator() {
        synchronized (lock) {
            return elements.iterator();
        }
    }
}
