package unnamed;

/** What MainActivity asks first on back: handleBack returns true when the page consumed it. */
public interface BackHandlerFragment {
    boolean handleBack();
}
