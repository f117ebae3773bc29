package unnamed;

import android.util.Log;

/** The app's logger; c(config) installs the configuration used from then on. */
public final class o95 {
    public static n95 config = n95.b().a();

    public static void c(n95 newConfig) {
        config = newConfig;
    }

    public static void d(String tag, String message) {
        config.print(Log.DEBUG, tag, message);
    }

    public static void e(String tag, String message) {
        config.print(Log.ERROR, tag, message);
    }
}
