/*
 * An observable, emitting value that can also be replaced through setValue.
 */
package unnamed;

public interface MutableValue extends ObservableValue, SuspendEmitter {
    void setValue(Object value);
}
