/*
 * Fixed-capacity object pool that works as a stack. release pushes an instance onto the array, and
 * acquire pops the most recently released one or returns null when the pool is empty.
 */
package unnamed;

public class SimplePool<T> implements Pool<T> {
    public final Object[] pool;
    public int size;

    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxPoolSize];
    }

    @Override
    public T acquire() {
        if (size > 0) {
            final int lastPooledIndex = size - 1;
            @SuppressWarnings("unchecked")
            T instance = (T) pool[lastPooledIndex];
            // Clears the slot so the pool holds no reference to an object it has handed out.
            pool[lastPooledIndex] = null;
            size--;
            return instance;
        }
        return null;
    }

    @Override
    public boolean release(T instance) {
        // A linear identity scan rejects releasing the same instance twice, and its cost grows
        // with the pool size.
        for (int i = 0; i < size; i++) {
            if (pool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        // When the pool is full, the instance is not kept, and false tells the caller so.
        if (size < pool.length) {
            pool[size] = instance;
            size++;
            return true;
        }
        return false;
    }
}
