package unnamed;

import kotlin.reflect.KProperty;

/**
 * A property stored in SharedPreferences (see PreferenceHelper): read and written under the
 * property's name.
 */
public interface PreferenceDelegate<T, V> {
    V getValue(T thisRef, KProperty<?> property);

    void setValue(T thisRef, KProperty<?> property, V value);
}
