/*
 * Abstract source of the current time, read through currentTime.
 */
package unnamed;

public abstract class TimeSource {

    public abstract long currentTime();
}
