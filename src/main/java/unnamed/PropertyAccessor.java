/*
 * Named property accessor whose read is supplied by subclasses; writing fails with a read-only
 * error unless a subclass overrides set.
 */
package unnamed;

public abstract class PropertyAccessor<T, V> {
    public final String name;

    public abstract V get(T t);

    public PropertyAccessor(Class<V> cls, String str) {
        this.name = str;
    }

    public void set(T t, V v) {
        throw new UnsupportedOperationException("Property " + this.name + " is read-only");
    }
}
