/*
 * Marker interface with two type parameters and no methods of its own.
 */
package unnamed;

public interface Transformer<T, V> {
}
