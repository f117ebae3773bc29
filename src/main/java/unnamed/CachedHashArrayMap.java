package unnamed;

/**
 * Implementation of {@link ArrayMap} that
 * also caches the hash code of the map.
 */
public final class CachedHashArrayMap<K, V> extends ArrayMap<K, V> {

    /**
     * Zero means not computed yet, so a map whose real hash is 0 is recomputed on every call.
     */
    public int cachedHash;

    @Override
    public V setValueAt(int index, V value) {
        // The backing array is written directly below, bypassing the parent's setter, so the cache
        // must be cleared here.
        cachedHash = 0;
        // values sit at the odd slots of the interleaved key/value array
        int valueIndex = (index << 1) + 1;
        Object[] array = this.mArray;
        Object old = array[valueIndex];
        array[valueIndex] = value;
        return (V) old;
    }

    @Override
    public void clear() {
        cachedHash = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        if (cachedHash == 0) {
            // only calculate the hash code if it hasn't been cached
            cachedHash = super.hashCode();
        }
        return cachedHash;
    }

    @Override
    public void putAll(ArrayMap2<? extends K, ? extends V> map) {
        cachedHash = 0;
        super.putAll(map);
    }

    @Override
    public V removeAt(int index) {
        cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public V put(K key, V value) {
        cachedHash = 0;
        return super.put(key, value);
    }
}
