/*
 * NamedTask of value type V that adds no members of its own.
 */
package unnamed;

public interface ValueFuture<V> extends NamedTask<V> {
}
