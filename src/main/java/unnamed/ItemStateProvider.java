/*
 * Declares an interface that reports whether an item is active and gives its current State.
 */
package unnamed;

public interface ItemStateProvider {

    boolean isActive();

    State getState();

}
