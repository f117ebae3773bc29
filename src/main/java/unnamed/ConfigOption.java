/*
 * Describes a configuration option by its id, value class and optional token. Equality and hashing
 * use all three, so two options built from the same parts match and can serve as map keys.
 */
package unnamed;

import java.util.Objects;

/**
 * An option identified by an id, with its value class and an optional token.
 */
public final class ConfigOption<T>
        extends Config.ConfigOptionBase<T> {

    public final String optionKey;
    public final Class<T> valueType;
    public final Object token;


    public ConfigOption(
            String optionKey,
            Class<T> valueClass,
            Object token) {
        // A null id or value class fails here with a NullPointerException naming the field; the
        // token may be null.
        Objects.requireNonNull(optionKey, "Null id");
        this.optionKey = optionKey;
        Objects.requireNonNull(valueClass, "Null valueClass");
        this.valueType = valueClass;
        this.token = token;
    }

    @Override
    public String optionKey() {
        return optionKey;
    }

    @Override
    public Object token() {
        return token;
    }

    @Override
    public Class<T> valueType() {
        return valueType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the accessors of any ConfigOptionBase, so this equals another
        // implementation that reports the same id, class and token.
        if (o instanceof Config.ConfigOptionBase) {
            Config.ConfigOptionBase<?> that = (Config.ConfigOptionBase<?>) o;
            return (this.optionKey.equals(that.optionKey()))
                    && (this.valueType.equals(that.valueType()))
                    && (this.token == null ? that.token() == null : this.token.equals(that.token()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and then XORs in each field in turn. A null token adds 0, which
        // agrees with equals, where two null tokens count as equal.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= optionKey.hashCode();
        h$ *= 1000003;
        h$ ^= valueType.hashCode();
        h$ *= 1000003;
        h$ ^= (token == null) ? 0 : token.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "Option{"
                + "id=" + optionKey + ", "
                + "valueClass=" + valueType + ", "
                + "token=" + token
                + "}";
    }
}
