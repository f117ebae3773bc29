package unnamed;

/** A page placed under a root, known by its own key and its root's key. */
public interface Screen extends Page {
    String getCurrentPageKey();

    String getRootPageKey();
}
