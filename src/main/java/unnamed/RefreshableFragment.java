package unnamed;

/** A child page that reloads its content when asked. */
public interface RefreshableFragment {
    void refresh();
}
