package unnamed;

import android.util.Log;

/** Log printer writing to logcat. */
public final class f95 {
    public void a(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
