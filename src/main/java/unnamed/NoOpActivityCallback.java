/*
 * Listener that receives an activity callback and does nothing with it.
 */
package unnamed;

import android.app.Activity;

public final class NoOpActivityCallback implements ActivityListener {
    @Override
    public void onActivity(Activity activity) {
    }
}
