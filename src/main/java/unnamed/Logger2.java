package unnamed;

import android.os.Build;
import android.util.Log;

/**
 * Wraps Log, truncating tags and filtering by level before each call.
 */
public final class Logger2 {
    /**
     * The minimum level of log that is always printed to logcat. Lower levels
     * are printed only if {@link Log#isLoggable(String, int)} allows them for the tag.
     */
    public static int minLevel = Log.DEBUG;

    /**
     * Tags longer than this are truncated on API 25 and below.
     */
    private static final int MAX_TAG_LENGTH = 23;


    /**
     * Truncate the tag to fit safely. On Android N and earlier, max length is
     * 23 chars. On modern Android, truncation doesn't occur.
     */
    public static String truncateTag(String tag) {
        // On modern Android, just return the full tag.
        return Build.VERSION.SDK_INT <= 25 && tag.length() > MAX_TAG_LENGTH
                ? tag.substring(0, MAX_TAG_LENGTH)
                : tag;
    }


    /**
     * Truncate first, because on API 25 and below Log.isLoggable rejects tags longer than 23
     * characters.
     */
    public static void debug(String tag, String message) {
        tag = truncateTag(tag);
        if (isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    public static void debug(String tag, String message, Throwable tr) {
        tag = truncateTag(tag);
        if (isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message, tr);
        }
    }

    public static void error(String tag, String message) {
        tag = truncateTag(tag);
        if (isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message);
        }
    }

    public static void error(String tag, String message, Throwable tr) {
        tag = truncateTag(tag);
        if (isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, tr);
        }
    }

    public static void info(String tag, String message) {
        tag = truncateTag(tag);
        if (isLoggable(tag, Log.INFO)) {
            Log.i(tag, message);
        }
    }

    /**
     * Whether debug level logs are enabled for the tag.
     */
    public static boolean isDebugLoggable(String tag) {
        // Truncates like the logging methods do, so the answer matches what debug() would decide.
        return Logger2.isLoggable(truncateTag(tag), Log.DEBUG);
    }

    /**
     * Levels at or above {@link #minLevel} are always loggable.
     */
    public static boolean isLoggable(String tag, int level) {
        // With minLevel at DEBUG, WARN always logs, while VERBOSE depends on the system's setting
        // for the tag. Raising minLevel hands more levels to that setting.
        return minLevel <= level || Log.isLoggable(tag, level);
    }

    public static void warn(String tag, String message) {
        tag = truncateTag(tag);
        if (isLoggable(tag, Log.WARN)) {
            Log.w(tag, message);
        }
    }

    public static void warn(String tag, String message, Throwable tr) {
        tag = truncateTag(tag);
        if (isLoggable(tag, Log.WARN)) {
            Log.w(tag, message, tr);
        }
    }
}
