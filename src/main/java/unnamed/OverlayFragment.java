package unnamed;

/** Marks a page that lies over another one; back handling skips it. */
public interface OverlayFragment {
}
