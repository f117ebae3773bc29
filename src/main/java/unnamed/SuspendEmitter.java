/*
 * Declares one emit method that takes a value and a Continuation of Unit and returns an Object.
 */
package unnamed;

public interface SuspendEmitter<T> {

    public Object emit(T value, Continuation<? super Unit> completion);

}
