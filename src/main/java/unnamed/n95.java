package unnamed;

import android.util.Log;

/** Log configuration: a printer (a) that log lines go to. b() starts a builder, a() builds. */
public final class n95 {
    public f95 a;

    public static n95 b() {
        return new n95();
    }

    public n95 a() {
        n95 config = new n95();
        config.a = a != null ? a : new f95();
        return config;
    }

    public void print(int priority, String tag, String message) {
        if (a != null) {
            a.a(priority, tag, message);
        } else {
            Log.println(priority, tag, message);
        }
    }
}
