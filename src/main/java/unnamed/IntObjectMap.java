package unnamed;

/**
 * Sorted int keys in parallel with their values. Slots holding DELETED count as absent, and gc
 * compacts them whenever needsGc is set.
 */
public class IntObjectMap<E> implements Cloneable {
  public static final Object DELETED = new Object();

  public boolean needsGc = false;

  public int[] keys;
  public Object[] values;
  public int size;


  /**
   * Creates a new map containing no mappings.
   */
  public IntObjectMap() {
    int initialCapacity = 10;
    initialCapacity = ArrayUtils.idealIntArraySize(initialCapacity);
    keys = new int[initialCapacity];
    values = new Object[initialCapacity];
  }

  /**
   * Puts a key/value pair into the map, optimizing for the case where
   * the key is greater than all existing keys in the map.
   */
  public void append(int key, E value) {
    // A key not above the current last falls back to put, keeping keys strictly ascending.
    // Appending 5 after 5 replaces the value.
    if (size != 0 && key <= keys[size - 1]) {
      put(key, value);
      return;
    }

    // Compacting first can free room and avoid growing the arrays.
    if (needsGc && size >= keys.length) {
      gc();
    }

    int pos = size;
    if (pos >= keys.length) {
      int n = ArrayUtils.idealIntArraySize(pos + 1);

      int[] nkeys = new int[n];
      Object[] nvalues = new Object[n];

      System.arraycopy(keys, 0, nkeys, 0, keys.length);
      System.arraycopy(values, 0, nvalues, 0, values.length);

      keys = nkeys;
      values = nvalues;
    }

    keys[pos] = key;
    values[pos] = value;
    size = pos + 1;
  }

  /**
   * Adds a mapping from the specified key to the specified value,
   * replacing the previous mapping from the specified key if there
   * was one.
   */
  public void put(int key, E value) {
    // A negative result encodes the insertion point as ~i.
    int i = ArrayUtils.binarySearchInt(keys, size, key);

    if (i >= 0) {
      values[i] = value;
    } else {
      i = ~i;

      // A tombstone at the insertion point is reused in place, since it already sits in the right
      // sorted position.
      if (i < size && values[i] == DELETED) {
        keys[i] = key;
        values[i] = value;
        return;
      }

      if (needsGc && size >= keys.length) {
        gc();

        // Search again because indices may have changed.
        i = ~ArrayUtils.binarySearchInt(keys, size, key);
      }

      if (size >= keys.length) {
        int n = ArrayUtils.idealIntArraySize(size + 1);

        int[] nkeys = new int[n];
        Object[] nvalues = new Object[n];

        System.arraycopy(keys, 0, nkeys, 0, keys.length);
        System.arraycopy(values, 0, nvalues, 0, values.length);

        keys = nkeys;
        values = nvalues;
      }

      // Shifts the tail right one slot to open index i.
      if (size - i != 0) {
        System.arraycopy(keys, i, keys, i + 1, size - i);
        System.arraycopy(values, i, values, i + 1, size - i);
      }

      keys[i] = key;
      values[i] = value;
      size++;
    }
  }

  /**
   * Returns the value mapped from <code>key</code>.
   *
   * @param key The key to get.
   * @return The mapped value, or <code>null</code> if absent.
   */
  public E get(int key) {
    return get(key, null);
  }

  /**
   * Returns the value mapped from <code>key</code>, or <code>valueIfKeyNotFound</code>.
   *
   * @param key                The key to get.
   * @param valueIfKeyNotFound The value to return if the key isn't found.
   * @return The mapped value, or <code>valueIfKeyNotFound</code>.
   */
  @SuppressWarnings("unchecked")
  public E get(int key, E valueIfKeyNotFound) {
    int i = ArrayUtils.binarySearchInt(keys, size, key);

    // DELETED reads as missing, so a stored null still comes back as null.
    if (i < 0 || values[i] == DELETED) {
      return valueIfKeyNotFound;
    } else {
      return (E) values[i];
    }
  }

  /**
   * Gets the key from the specified index.
   */
  public int keyAt(int index) {
    // Indices only count live entries after compaction, so index access runs gc first.
    if (needsGc) {
      gc();
    }

    return keys[index];
  }

  /**
   * Returns the number of key-value mappings that this map
   * currently stores.
   */
  public int size() {
    if (needsGc) {
      gc();
    }

    return size;
  }

  /**
   * Given an index in the range <code>0...size()-1</code>, returns
   * the value from the <code>index</code>th key-value mapping that this
   * map stores.
   *
   * <p>The keys corresponding to indices in ascending order are guaranteed to
   * be in ascending order, e.g., <code>keyAt(0)</code> will return the
   * smallest key and <code>keyAt(size()-1)</code> will return the largest
   * key.</p>
   */
  @SuppressWarnings("unchecked")
  public E valueAt(int index) {
    if (needsGc) {
      gc();
    }

    return (E) values[index];
  }


  /**
   * Returns a string representation of this map.
   */

  @Override
  public String toString() {
    if (size() <= 0) {
      return "{}";
    }

    // Reading size directly is valid because size() has just compacted. Twenty-eight chars per
    // entry is only a capacity estimate.
    StringBuilder buffer = new StringBuilder(size * 28);
    buffer.append('{');
    for (int i = 0; i < size; i++) {
      if (i > 0) {
        buffer.append(", ");
      }
      int key = keyAt(i);
      buffer.append(key);
      buffer.append('=');
      Object value = valueAt(i);
      // A map that contains itself prints a marker instead of recursing without end.
      if (value != this) {
        buffer.append(value);
      } else {
        buffer.append("(this Map)");
      }
    }
    buffer.append('}');
    return buffer.toString();
  }

  /**
   * Moves live entries left in order and nulls vacated value slots so they can be collected. Stale
   * keys past size are left in place.
   */
  public final void gc() {
    int n = size;
    int o = 0;
    int[] keys = this.keys;
    Object[] values = this.values;

    for (int i = 0; i < n; i++) {
      Object val = values[i];

      if (val != DELETED) {
        if (i != o) {
          keys[o] = keys[i];
          values[o] = val;
          values[i] = null;
        }

        o++;
      }
    }

    needsGc = false;
    size = o;
  }


  @Override
  @SuppressWarnings("unchecked")
  public IntObjectMap<E> clone() {
    IntObjectMap<E> clone;
    try {
      clone = (IntObjectMap<E>) super.clone();
      // The arrays are copied so the clone's layout is independent, but stored values are shared.
      clone.keys = keys.clone();
      clone.values = values.clone();
    } catch (CloneNotSupportedException cnse) {
      throw new AssertionError(cnse);
    }
    return clone;
  }
}
