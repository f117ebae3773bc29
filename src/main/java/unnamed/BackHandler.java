package unnamed;

/** A page that may consume the back press; it also refreshes on demand. */
public interface BackHandler {
    /** Returns true when the press was consumed. */
    boolean onBackPressed();

    void refresh();
}
