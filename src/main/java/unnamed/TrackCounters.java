/*
 * Extends ImageStats with three mutable fields: flags, timestampMillis and itemCount.
 */
package unnamed;

public class TrackCounters extends ImageStats {

	public int flags;

	public long timestampMillis;

	public int itemCount;

}
