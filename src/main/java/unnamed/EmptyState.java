/*
 * Item state provider with no state: getState always returns null, and the only data is an active
 * flag, printed as Active or New.
 */
package unnamed;

public final class EmptyState implements ItemStateProvider {

    public final boolean active;


    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public State getState() {
        return null;
    }

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public String toString() {
        return "Empty{" + (active ? "Active" : "New") + '}';
    }

}
