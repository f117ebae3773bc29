// Stands in for EasyHttp's default log strategy (com.hjq.http, not served): request logs go to
// logcat.
package unnamed;

import android.util.Log;

public final class q93 {
    public void print(String message) {
        Log.d("EasyHttp", message);
    }
}
