package unnamed;

/** A fragment that counts as an open page while it is in the fragment stack. */
public interface NavigableFragment {
    boolean isInStack();
}
