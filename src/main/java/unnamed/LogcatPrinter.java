package unnamed;

import android.util.Log;

/** Log printer writing to logcat. */
public final class LogcatPrinter {
    public void print(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
