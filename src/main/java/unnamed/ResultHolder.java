/*
 * Holds a primary and a fallback view; clear empties both.
 */
package unnamed;

public final class ResultHolder {
    public PrimaryView current;
    public FallbackView fallback;

    public void clear() {
        this.current = null;
        this.fallback = null;
    }
}
