/*
 * Carries an optional time in milliseconds and an optional time zone; EMPTY is a shared instance
 * built with neither value.
 */
package unnamed;

import java.util.TimeZone;

public class DateOptions {
    public static final DateOptions EMPTY = new DateOptions(null, null);
    public final Long millis = null;
    public final TimeZone timeZone = null;

    public DateOptions(Long l, TimeZone timeZone2) {
    }
}
