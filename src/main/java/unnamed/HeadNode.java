/*
 * CancellableJob that always reports itself present and throws IllegalStateException on any
 * attempt to remove it.
 */
package unnamed;

public class HeadNode extends CancellableJob {
    @Override
    public boolean isRemoved() {
        return false;
    }

    @Override
    public boolean remove() {
        throw new IllegalStateException("head cannot be removed".toString());
    }
}
