package unnamed;

/** A value a lambda fills in and another reads later (Kotlin's captured var). */
public final class ValueRef<T> {
    public T value;
}
