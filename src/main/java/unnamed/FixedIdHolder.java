/*
 * IdHolder whose id is fixed at construction; release does nothing, so getId never changes.
 */
package unnamed;

public final class FixedIdHolder implements IdHolder {
    public final int id;

    public FixedIdHolder(int id) {
        this.id = id;
    }

    @Override
    public void release() {
    }

    @Override
    public int getId() {
        return this.id;
    }
}
