package unnamed;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A time range parsed from an NPT range string.
 */
public final class TimeRange {

    /** Represents a time range that contains all data. */
    public static final TimeRange FULL_RANGE = new TimeRange(0, -9223372036854775807L);
    /** The start of this time range in milliseconds. */
    public final long startMs;
    /** The end of this time range in milliseconds. */
    public final long endMs;
    /**
     * Start is digits and dots or "now"; the end part is optional, and spaces around the dash are
     * allowed.
     */
    public static final Pattern NPT_PATTERN = Pattern.compile("npt=([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

    /**
     * Parses a {@link TimeRange} from an NPT range string.
     *
     * @param rangeString An NPT range string.
     * @return The parsed {@link TimeRange}.
     * @throws BaseUriException If the end time cannot be parsed.
     */
    public static TimeRange parse(String rangeString) throws BaseUriException {
        Matcher matcher = NPT_PATTERN.matcher(rangeString);
        // The whole string must match, not just a prefix.
        Assertions.checkArgument(matcher.matches());

        String startTimeString = matcher.group(1);
        Objects.requireNonNull(startTimeString);
        // "now" counts as 0. Seconds become milliseconds through a float, so "1.5" gives 1500.
        long startMs = Objects.equals(startTimeString, "now") ? 0 : (long) (1000 * Float.parseFloat(startTimeString));
        String endTimeString = matcher.group(2);
        if (endTimeString != null) {
            try {
                long endMs = (long) (1000 * Float.parseFloat(endTimeString));
                // The end must come strictly after the start. "npt=2-2" fails this check.
                Assertions.checkArgument(endMs > startMs);
                return new TimeRange(startMs, endMs);
            } catch (NumberFormatException e) {
                // Only a bad end, such as "1.2.3", becomes BaseUriException. A bad start throws
                // NumberFormatException.
                throw new BaseUriException(e);
            }
        }
        // No end time: the end stays unset.
        return new TimeRange(startMs, -9223372036854775807L);
    }

    public TimeRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
