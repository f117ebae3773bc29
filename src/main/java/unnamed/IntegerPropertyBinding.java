/*
 * Integer property whose generic set and boxed setValue both unbox and delegate to setIntValue; a
 * null value throws NullPointerException, and a non-Integer value passed to set throws
 * ClassCastException.
 */
package unnamed;

public abstract class IntegerPropertyBinding<T> extends IntegerPropertyBase {
    @Override
    public void set(Object target, Object value) {
        setIntValue((T) target, ((Integer) value).intValue());
    }

    public final void setValue(T target, Integer value) {
        setIntValue(target, value.intValue());
    }

    public IntegerPropertyBinding(String name) {
        super(Integer.class, name);
    }
}
