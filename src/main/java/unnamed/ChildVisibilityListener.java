package unnamed;

/** A page of the search pager that hands visibility changes on to its own child pages. */
public interface ChildVisibilityListener {
    default void notifyChildren() {
    }
}
