/*
 * Immutable wrapper around one value whose string form reads Empty[value].
 */
package unnamed;

public final class EmptyValue {
    public final Object value;

    public EmptyValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Empty[" + value + ']';
    }
}
