/*
 * Shared zero-length KSerializer array, reusable wherever an empty set of serializers is needed.
 */
package unnamed;

public final class EmptyArrays {
    public static final KSerializer<?>[] EMPTY_SERIALIZERS = new KSerializer[0];
}
