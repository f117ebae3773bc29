/*
 * A Feature with no members of its own, reached through the shared INSTANCE field.
 */
package unnamed;

public final class NoOpHolder implements Feature {
    public static final NoOpHolder INSTANCE = new NoOpHolder();
}
