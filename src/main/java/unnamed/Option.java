/*
 * Named option with a default value and an updater that writes the option into a MessageDigest,
 * given the key bytes and a value. Equality and hash code depend on the key alone, so two options
 * with the same key but different defaults or updaters are equal. The of factory uses an updater
 * that does nothing.
 */
package unnamed;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Objects;

public final class Option<T> {
    public final String key;
    public final T defaultValue;
    public final Updater<T> updater;
    public volatile byte[] keyBytes;

    public static <T> Option<T> of(String key, T defaultValue) {
        // Built as a raw type so the Object-typed no-op updater can serve any T.
        return new Option(key, defaultValue, NO_OP_UPDATER);
    }

    public Option(String key, T defaultValue, Updater<T> updater) {
        // TextUtils.isEmpty is true for both null and "", so both are rejected.
        if (TextUtils.isEmpty(key))
            throw new IllegalArgumentException("Must not be null or empty");
        this.key = key;
        this.defaultValue = defaultValue;
        // A null updater throws NullPointerException with this message.
        this.updater = (Updater<T>) Objects.requireNonNull(updater, "Argument must not be null");
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" +
                "key='" + key + '\'' +
                '}';
    }

    public interface Updater<T> {
        void update(
                byte[] keyBytes,
                T value,
                MessageDigest messageDigest);
    }

    public static final Updater<Object> NO_OP_UPDATER =
            new Updater<Object>() {
                @Override
                public void update(
                        byte[] keyBytes,
                        Object value,
                        MessageDigest messageDigest) {
                    // Do nothing.
                }
            };
}
