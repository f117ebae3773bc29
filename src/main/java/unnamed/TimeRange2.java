/*
 * Mutable holder for an active flag and a start and end position.
 */
package unnamed;

public final class TimeRange2 {
    public boolean isActive;
    public long startPositionUs;
    public long endPositionUs;
}
