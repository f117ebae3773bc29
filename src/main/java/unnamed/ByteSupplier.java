/*
 * Single-method source that yields one byte each time getByte is called.
 */
package unnamed;

public interface ByteSupplier {
    byte getByte();
}
