/*
 * Map from keys to values held in two parallel arrays: hashes keeps each key's hash code, and
 * array keeps key i at slot 2i with its value at 2i+1. Lookups binary-search hashes through
 * indexOf or indexOfNull, then scan neighbouring slots with the same hash for the equal key. put
 * and removeAt insert and delete by shifting both arrays together. allocArrays and recycleArrays
 * share static pools of spent arrays with 4 or 8 hash slots, guarded by the class lock, so growing
 * and shrinking maps reuse them. Several mutators compare size before and after reallocating and
 * throw ConcurrentModificationException if it changed.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public class ArrayMap2<K, V> {
    /**
     * Smallest non-zero capacity; only arrays of exactly BASE_SIZE or 2*BASE_SIZE hash slots are
     * pooled.
     */
    private static final int BASE_SIZE = 4;
    /**
     * Upper bound on arrays kept in each pool; once a pool holds this many, recycleArrays leaves
     * further arrays to the garbage collector.
     */
    private static final int CACHE_SIZE = 10;

    /**
     * Head of a chain of pooled object arrays for capacity 4: slot 0 of each links to the next
     * pooled array and slot 1 holds its matching hashes array; null when the pool is empty.
     */
    public static Object[] smallCache;
    /**
     * Same chain layout as smallCache, for capacity 8.
     */
    public static Object[] largeCache;
    /**
     * Number of arrays in each chain, compared with CACHE_SIZE; this class reads and changes them
     * only while holding the class lock.
     */
    public static int smallCacheSize;
    public static int largeCacheSize;

    /**
     * Key hash codes for entries 0..size-1; its length is the capacity. Lookups binary-search this
     * prefix, and put inserts at the position that search reports, so the order the search needs
     * is kept.
     */
    public int[] hashes;
    /**
     * Keys and values interleaved, twice the length of hashes.
     */
    public Object[] array;
    public int size;

    /**
     * Create a new empty ArrayMap.  The default capacity of an array map is 0, and
     * will grow once items are added to it.
     */
    public ArrayMap2() {
        this.hashes = ArrayUtils.EMPTY_INTS;
        this.array = ArrayUtils.EMPTY_OBJECTS;
        this.size = 0;
    }

    /**
     * Create a new ArrayMap with a given initial capacity.
     */
    public ArrayMap2(int capacity) {
        // Capacity 0 shares the empty arrays instead of allocating; the first put then allocates
        // BASE_SIZE slots.
        if (capacity == 0) {
            this.hashes = ArrayUtils.EMPTY_INTS;
            this.array = ArrayUtils.EMPTY_OBJECTS;
        } else {
            allocArrays(capacity);
        }
        this.size = 0;
    }





    /**
     * Pushes a spent pair of arrays onto the pool that matches the hash length, using array itself
     * as the chain node. Other lengths, or a full pool, are simply dropped. The caller must stop
     * using both arrays afterwards, because a later allocArrays can hand them to another map.
     */
    public static void  recycleArrays(int[] hashes, final Object[] array, final int size) {
        final Class<ArrayMap2> lock = ArrayMap2.class;
        if (hashes.length == 2 * BASE_SIZE) {
            synchronized (lock) {
                if (largeCacheSize < CACHE_SIZE) {
                    array[0] = largeCache;
                    array[1] = hashes;
                    // Clears the live keys and values from the top down to slot 2 so the pool
                    // keeps none of them reachable; slots 0 and 1 now hold the link and the
                    // hashes. For size 3 this clears slots 5 down to 2.
                    for (int i=(size<<1)-1; i>=2; i--) {array[i] = null;  }
                    largeCache = array;
                    largeCacheSize++;
                }
            }
        } else if (hashes.length == BASE_SIZE) {
            synchronized (lock) {
                if (smallCacheSize < CACHE_SIZE) {
                    array[0] = smallCache;
                    array[1] = hashes;
                    for (int i= (size<<1)-1; i>=2; i--) {array[i] = null;  }
                    smallCache = array;
                    smallCacheSize++;
                }
            }
        }
    }



    /**
     * Make the arrays for the given <var>capacity</var>.
     */
    public final void allocArrays(final int capacity) {
        // Both pools are static, so every map synchronizes on the class object.
        final Class<ArrayMap2> lock = ArrayMap2.class;
        // Capacity 8 pops the head of the large pool: its link becomes the new head, its hashes
        // array is taken over, and slots 0 and 1 are nulled so the reused array holds no pool
        // references.
        if (capacity == (2 * BASE_SIZE)) {
            synchronized (lock) {
                if (largeCache != null) {
                    final Object[] newArray = largeCache;
                    this.array = newArray;
                    largeCache = (Object[])newArray[0];
                    hashes = (int[])newArray[1];
                    newArray[1] = null;
                    newArray[0] = null;
                    largeCacheSize--;
                    return;
                }
            }
        } else if (capacity == BASE_SIZE) {
            synchronized (lock) {
                if (smallCache != null) {
                    final Object[] newArray = smallCache;
                    this.array = newArray;
                    smallCache = (Object[])newArray[0];
                    hashes = (int[])newArray[1];
                    newArray[1] = null;
                    newArray[0] = null;
                    smallCacheSize--;
                    return;
                }
            }
        }

        // Any other capacity, or an empty pool, allocates fresh arrays with two object slots per
        // hash slot.
        hashes = new int[capacity];
        array = new Object[capacity << 1];
    }



    /**
     * Grows only when the hash capacity is below minimumCapacity and never shrinks. Live entries
     * are copied in order, so the hash order is kept.
     */
    public void ensureCapacity(final int minimumCapacity) {
        final int osize = this.size;
        final int[] oldHashes = this.hashes;
        if (oldHashes.length < minimumCapacity) {
            final Object[] oldArray = this.array;

            allocArrays(minimumCapacity);

            if (this.size > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, osize);
                System.arraycopy(oldArray, 0, this.array, 0, (osize<<1));
            }

            // The old arrays go to the pool only after copying, because recycleArrays nulls their
            // entries.
            recycleArrays(oldHashes, oldArray, osize);
        }
        // A size change during reallocation means another thread modified the map.
        if (this.size != osize) {
            throw new ConcurrentModificationException();
        }
    }



    /**
     * Remove all mappings from the map.
     */
    public void clear() {
        final int osize = this.size;
        if (osize > 0) {
            final int[] ohashes = this.hashes;
            final Object[] oarray = this.array;
            // The empty arrays are swapped in before recycling, so this map no longer refers to
            // arrays that may be handed to another map.
            this.hashes = ArrayUtils.EMPTY_INTS;
            this.array =  ArrayUtils.EMPTY_OBJECTS;
            this.size = 0;
            recycleArrays(ohashes, oarray, osize);
        }
        // size was set to 0 above, so a positive size here means a concurrent put.
        if (this.size > 0) {
            throw new ConcurrentModificationException();
        }
    }







    public boolean containsKey(final Object key) {
        return indexOfKey(key) >= 0;
    }


    public boolean containsValue(final Object value) {
        return indexOfValue(value) >= 0;
    }






    /**
     * Returns the index of a key in the set.
     *
     * @param key The key to search for.
     * @return Returns the index of the key if it exists, else a negative integer.
     */
    public int indexOfKey(final Object key) {
        // A null key is searched under hash 0, which is also the hash put stores for null keys.
        return key == null ? indexOfNull() : indexOf(key, key.hashCode());
    }


    public V get(final Object key) {
        return getOrDefault(key, null);
    }


    public V getOrDefault(final Object key, final V defaultValue) {
        final int index = indexOfKey(key);
        // A key at index i has its value at 2i+1. A missing key yields defaultValue, while a key
        // mapped to null yields null rather than the default.
        return index >= 0 ? (V) array[(index << 1) + 1] : defaultValue;
    }












    /**
     * Linear scan of the value slots at odd positions; slot i maps back to entry i>>1, so slot 5
     * gives entry 2. Null is matched by identity and other values by equals, the first match wins,
     * and -1 means none.
     */
    public int indexOfValue(final Object value) {
        final int n = size * 2;
        final Object[] arr = array;
        if (value == null) {
            for (int i = 1; i < n; i += 2) {
                if (arr[i] == null) { return i>>1;  }
            }
        } else {
            for (int i = 1; i < n; i += 2) {
                if (value.equals(arr[i])) { return i>>1; }
            }
        }
        return -1;
    }


    @Override
    public int hashCode() {
        final int[] ohashes = hashes;
        final Object[] oarray = array;
        int result = 0;
        // Sums key hash XOR value hash over the entries, as java.util.Map defines a map's hash, so
        // equal maps of either kind hash alike; a null value counts as 0, and a null key is stored
        // with hash 0.
        for (int i = 0, j = 1, t = size; i < t; i++, j += 2) {
            final Object value = oarray[j];
            result += ohashes[i] ^ (value == null ? 0 : value.hashCode());
        }
        return result;
    }




    /**
     * Return the key at the given index in the array.
     * @param index The desired index, must be between 0 and {@link #size()}-1.
     * @return Returns the key stored at the given index.
     */
    public K keyAt(final int index) {
        return (K) array[(index<<1)];
    }


    public boolean isEmpty() {
        return size <= 0;
    }








    /**
     * Reserves room for both sizes combined first, so capacity suffices even if every key is new.
     * An empty map copies the other map's arrays directly, hash order included; otherwise each
     * entry goes through put, so duplicate keys overwrite values.
     */
    public void putAllFrom(final ArrayMap2<? extends K, ? extends V> map) {

        final int otherSize = map.size;
        ensureCapacity(size + otherSize);

        if (size == 0) {
            if (otherSize > 0) {
                System.arraycopy(map.hashes, 0, hashes, 0, otherSize);
                System.arraycopy(map.array, 0, array, 0, otherSize<<1);
                size = otherSize;
            }
        } else {
            for (int i=0; i<otherSize; i++) put(map.keyAt(i), map.valueAt(i));
        }
    }




    /**
     * Deletes entry index and returns its value. With one entry or fewer, both arrays go to the
     * pool. Otherwise it reallocates smaller when capacity exceeds 8 and under a third is used,
     * and else shifts later entries down in place.
     */
    public V removeAt(int index) {
        final Object old = array[(index << 1) + 1];

        int nsize = 0;
        final int osize = size;

        if (osize <= 1) {

            recycleArrays(hashes, array, osize);
            hashes = ArrayUtils.EMPTY_INTS;
            array = ArrayUtils.EMPTY_OBJECTS;

        } else {
            nsize = osize - 1;
            final int[]   ohashes = hashes;
            final Object[] oarray = array;

            if (ohashes.length > (BASE_SIZE<<1) && osize < ohashes.length/3) {
                // Example: 30 slots with osize 9 gives 9 < 10, so n = 9 + 4 = 13; osize 5 gives n
                // = 8. Sizing from osize keeps one spare slot after the removal.
                int n = (osize > (BASE_SIZE<<1)) ? osize + (osize>>1) : (BASE_SIZE<<1);
                allocArrays(n);

                if (size != osize) {
                    throw new ConcurrentModificationException();
                }

                // Entries before index are copied unchanged; those after it move down one slot,
                // skipping the removed entry.
                if (index > 0) {
                    System.arraycopy(ohashes, 0, hashes, 0, index);
                    System.arraycopy(oarray, 0, array, 0, index << 1);
                }

                if (index < nsize) {
                    System.arraycopy(ohashes, index + 1, hashes, index,
                                                                nsize - index);
                    System.arraycopy(oarray, (index + 1) << 1, array, index << 1,
                                                                (nsize - index) << 1);
                }
            } else {

                if (index < nsize) {
                    System.arraycopy(ohashes, index + 1, ohashes, index,
                                                                nsize - index);
                    System.arraycopy(array, (index + 1) << 1, array, index << 1,
                                                                (nsize - index) << 1);
                }
                // After the shift, the old last slot pair is nulled so it holds no stale
                // references.
                array[nsize << 1] = null;
                array[(nsize << 1) + 1] = null;
            }
        }

        if (osize != size) {
            throw new ConcurrentModificationException();
        }

        size = nsize;
        return (V) old;
    }



    public V setValueAt(final int index, final V value) {
        // Only the value slot changes, so the keys and the hash order are untouched.
        final int offset = (index<<1) + 1;
        final V old = (V) array[offset];
        array[offset] = value;
        return old;
    }



    public V valueAt(final int index) {
        return (V) array[(index<<1) + 1];
    }


    /**
     * Add a new value to the array map.
     * @param key The key under which to store the value.
     * <b>This must <em>NOT</em> change the hash code of the key.</b>
     * @param value The value to store for the key.
     * @return Returns the old value that was stored for the given key, or null if there
     * was no such key.
     */
    public V put(final K key, final V value) {
        int index;
        int hash;
        final int osize = size;


        if (key == null) {
            hash = 0;
            index = indexOfNull();
        } else {
            hash = key.hashCode();
            index = indexOf(key, hash);
        }

        // For an existing key only the value slot changes; size and order stay the same, and the
        // previous value is returned.
        if (index >= 0) {
            index = (index<<1) + 1;
            final V old = (V) array[index];
            array[index] = value;
            return old;
        }

        // A miss returns the complement of the slot where the key belongs, and inverting it gives
        // that slot. For a hash already present, the slot is one past the run of equal hashes, so
        // equal hashes stay adjacent.
        index = ~index;

        int[] ohashes = hashes;

        if (osize >= ohashes.length) {
            // Full arrays grow from under 4 entries to 4, from 4 to 7 entries to 8 (the pooled
            // sizes), and then by half again, e.g. 8 entries to 12 and 12 to 18.
            final int n = (osize >= (BASE_SIZE << 1)) ? (osize + (osize>>1))
                                                      : (osize >= BASE_SIZE ? (BASE_SIZE<<1) : BASE_SIZE);
            final Object[] oarray = array;

            allocArrays(n);

            if (osize != size) {
                throw new ConcurrentModificationException();
            }

            if (hashes.length > 0) {
                System.arraycopy(ohashes, 0, hashes, 0, ohashes.length);
                System.arraycopy(oarray, 0, array, 0, oarray.length);
            }

            recycleArrays(ohashes, oarray, osize);
        }

        // Shifts entries from index onward up one slot to open the gap.
        if (index < osize) {
            System.arraycopy(hashes, index, hashes, index + 1, osize - index);
            System.arraycopy(array, index << 1, array, (index + 1) << 1, (size - index) << 1);
        }

        // An index past the capacity is also rejected, because it can arise when another thread
        // changed the arrays.
        if (osize != size || index >= hashes.length) {
            throw new ConcurrentModificationException();
        }

        // Null keys get hash 0, matching indexOfNull.
        hashes[index] = hash;
        array[index << 1] = key;
        array[(index << 1) + 1] = value;
        size++;
        return null;
    }




    public V remove(final Object key) {
        final int index = indexOfKey(key);
        if (index >= 0) {
            return removeAt(index);
        }
        return null;
    }


    public boolean remove(final Object key, final Object value) {
        final int index = indexOfKey(key);
        if (index >= 0) {
            final V mapValue = valueAt(index);
            // Removes only when the stored value is the same object or equals value; a null value
            // matches only a mapping to null.
            if (value == mapValue || (value != null && value.equals(mapValue))) {
                removeAt(index);
                return true;
            }
        }
        return false;
    }


    public V replace(final K key, final V value) {
        final int index = indexOfKey(key);
        // Unlike put, a missing key is not added, and null is returned.
        if (index >= 0) return setValueAt(index, value);
        return null;
    }


    public boolean replace(final K key, final V oldValue, final V newValue) {
        final int index = indexOfKey(key);
        if (index >= 0) {
            final V mapValue = valueAt(index);
            if (mapValue == oldValue || (oldValue != null && oldValue.equals(mapValue))) {
                setValueAt(index, newValue);
                return true;

            }
        }
        return false;
    }

    public V putIfAbsent(K key, V value) {
        V mapValue = getOrDefault(key, null);
        // A key mapped to null counts as absent, so its value is overwritten; otherwise the
        // existing value is returned and nothing changes.
        return mapValue == null ? put(key, value) : mapValue;
    }




    /**
     * Return the number of items in this array map.
     */
    public int size() {
        return size;
    }





    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        if (object instanceof  ArrayMap2) {

            final ArrayMap2<?, ?> map = (ArrayMap2<?, ?>) object;
            // Because sizes match, checking that each key here has an equal value in the other map
            // is enough. A null value matches only when the other map contains the key with a null
            // value. NullPointerException or ClassCastException from the other map's lookups means
            // not equal.
            if (size != map.size) {
                return false;
            } else {
                try {
                    for (int i=0; i<size; i++) {
                        final K key = keyAt(i);
                        final V mine = valueAt(i);
                        final Object theirs = map.get(key);
                        if (mine == null) {
                            if (theirs != null || !map.containsKey(key)) {
                                return false;
                            }
                        } else if (!mine.equals(theirs)) {
                            return false;
                        }
                    }
                } catch (final NullPointerException | ClassCastException isx) {
                    return false;
                }
            }

        } else {

            // A plain java.util.Map is compared in the same way.
            if (object instanceof Map) {
                final Map<?,?> map = (Map<?,?>) object;
                if (size != map.size()) {
                    return false;
                } else {
                    try {
                        for (int i=0; i<size; i++) {
                            final K key = keyAt(i);
                            final V mine = valueAt(i);
                            final Object theirs = map.get(key);
                            if (mine == null) {
                                if (theirs != null || !map.containsKey(key)) {
                                    return false;
                                }
                            } else if (!mine.equals(theirs)) {
                                return false;
                            }
                        }
                    } catch (final NullPointerException | ClassCastException isx) {
                        return false;
                    }
                }
            } else {
                return false;
            }

        }
        return true;
    }








    /**
     * Needs a non-null key and its hashCode. The binary search may land anywhere in a run of equal
     * hashes, so the hit is checked, then the run forward, then backward. A miss returns ~end,
     * with end one past the run; for hashes [3,7,7,9] and a new key of hash 7, the result is ~3.
     */
    public int indexOf(final Object key, int hash) {
        final int n = size;
        // Important fast case: if nothing is in here, nothing to look for.
        if (n == 0) return -1;

        int index;
        try {
            index = ArrayUtils.binarySearchInt(hashes, n, hash);
        } catch (final ArrayIndexOutOfBoundsException aioobx) {
            // This can happen when the array is concurrently updated.
            throw new ConcurrentModificationException();
        }

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) return index;

        // If the key at the returned index matches, that's what we want.
        if (key.equals(array[index<<1])) return index;

        // Search for a matching key after the index.
        int end;
        for (end = index + 1; end < n && hashes[end] == hash; end++) {
            if (key.equals(array[end << 1])) return end;

        }
        // Search for a matching key before the index.
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (key.equals(array[i << 1])) return i;

        }
        return ~end;
    }


    /**
     * Same search as indexOf, using hash 0 and a test for null in place of equals.
     */
    public int indexOfNull() {
        final int n = size;
        if (n == 0) return -1;

        int index;
        try {
            index = ArrayUtils.binarySearchInt(hashes, n, 0);
        } catch (final ArrayIndexOutOfBoundsException aioobx) {
            throw new ConcurrentModificationException();
        }
        if (index < 0) return index;

        if (array[index<<1] == null) return index;

        // Search for a matching null key after the index.
        int end;
        for (end = index + 1; end < n && hashes[end] == 0; end++) {
            if (array[end << 1] == null) return end;
        }
        // Search for a matching null key before the index.
        for (int i = index - 1; i >= 0 && hashes[i] == 0; i--) {
            if (array[i << 1] == null) return i;
        }
        return ~end;
    }






    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }

        // 28 characters per entry is only a starting capacity; the builder grows as needed.
        final StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) buffer.append(", ");

            final K key = keyAt(i);
            if (key != this) { buffer.append(key);
            } else { buffer.append("(this Map)"); }

            buffer.append('=');

            final V value = valueAt(i);
            if (value != this) { buffer.append(value);
            } else { buffer.append("(this Map)"); }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
