/*
 * A multimap base whose backing map and total value count are both fixed when it is constructed.
 * asMap returns that map itself, size returns the stored count, and entries are walked by a
 * NestedValueIterator over this instance. clear is rejected, and createMap and createKeySet throw
 * because the map is supplied rather than built.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class MultimapBase<K, V> extends BaseMultimap<K, V> implements Serializable {
    public final transient BackingMap<K, ? extends ValueCollection<V>> map;
    /**
     * Returned as is by size(); the constructor does not check it against the map's contents.
     */
    public final transient int size;

    /**
     * Creates a new multimap that uses the provided map.
     *
     * @param map place to store the mapping from each key to its corresponding values
     */
    public MultimapBase(BackingMap<K, ? extends ValueCollection<V>> map, int emptyCount) {
        this.map = map;
        this.size = emptyCount;
    }

    @Override
    public Map<K, Collection<V>> createMap() {
        throw new AssertionError("should never be called");
    }

    public static class Builder<K, V> {

        /**
         * Each new Builder starts with its own BuilderMap to collect values per key.
         */
        public Map<K, Collection<V>> map = new BuilderMap<>();
    }

    @Override
    public Map asMap() {
        return map;
    }

    @Override
    public boolean containsKey(@NullableDecl Object key) {
        // A null key is answered false without reaching the superclass lookup.
        return (key != null) && super.containsKey(key);
    }

    @Override
    @Deprecated
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Iterator entryIterator() {
        return new NestedValueIterator(this);
    }

    @Override
    public Set<K> createKeySet() {
        throw new AssertionError("unreachable");
    }

}
