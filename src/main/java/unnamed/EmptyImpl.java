package unnamed;

/**
 * An empty implementation that does nothing.
 *
 */
public final class EmptyImpl implements PlaceholderSource {
    /**
     * Single shared instance; the class adds no members of its own.
     */
    public static final EmptyImpl INSTANCE = new EmptyImpl();
}
