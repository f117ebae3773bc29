package unnamed;

import android.util.Log;

/** The app's logger; setConfig(config) installs the configuration used from then on. */
public final class AppLog {
    public static LogConfig config = LogConfig.builder().build();

    public static void setConfig(LogConfig newConfig) {
        config = newConfig;
    }

    public static void d(String tag, String message) {
        config.print(Log.DEBUG, tag, message);
    }

    public static void e(String tag, String message) {
        config.print(Log.ERROR, tag, message);
    }
}
