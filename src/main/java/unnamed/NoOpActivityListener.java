package unnamed;

import android.app.Activity;

/**
 * onActivity(Activity) does nothing, so any activity passed in is ignored.
 */
public final class NoOpActivityListener implements ActivityListener {


    @Override
    public void onActivity(Activity activity) {

    }

}
