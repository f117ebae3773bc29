/*
 * Declares copy(), which returns another Copyable from the implementing object.
 */
package unnamed;

public interface Copyable {
    Copyable copy();
}
