package unnamed;

/** The page the main activity shows now (MainActivity.getCurrentPage): a root page, named by its key. */
public interface PageInfo {
    /** The key the navigator opens pages under, in this root. */
    String getPageName();
}
