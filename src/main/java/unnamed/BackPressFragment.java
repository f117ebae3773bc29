package unnamed;

/** A child fragment pushed on the back stack; back pops it before anything else. */
public interface BackPressFragment {
}
