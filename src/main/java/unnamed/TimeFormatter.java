/*
 * Gives an English text for a date relative to now, using the largest unit that fits into the time
 * difference at least once.
 */
package unnamed;

import java.util.Date;

/** Formats a time relative to now: "just now", "5 minutes ago", "in 2 days". */
public final class TimeFormatter {
    /**
     * Fixed unit lengths: a month counts as 30 days and a year as 365.
     */
    private static final long[] UNITS = {365L * 24 * 3600000, 30L * 24 * 3600000, 7L * 24 * 3600000, 24L * 3600000, 3600000L, 60000L};
    private static final String[] NAMES = {"year", "month", "week", "day", "hour", "minute"};

    public String format(Date date) {
        long diff = System.currentTimeMillis() - date.getTime();
        long abs = Math.abs(diff);
        // Units are tried from largest to smallest. Example: a date 90 minutes ago gives zero for
        // year through day, then 1 for hour: "1 hour ago".
        for (int i = 0; i < UNITS.length; i++) {
            long count = abs / UNITS[i];
            if (count > 0) {
                String text = count + " " + NAMES[i] + (count > 1 ? "s" : "");
                return diff >= 0 ? text + " ago" : "in " + text;
            }
        }
        // The difference is under one minute, in the past or the future.
        return diff >= 0 ? "just now" : "moments from now";
    }
}
