/*
 * A JobHandle that also exposes a typed result through getResult.
 */
package unnamed;

public interface ValueProvider<T> extends JobHandle {

    public T getResult();
}
