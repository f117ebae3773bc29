package unnamed;

import android.app.Activity;

/**
 * a(Activity) does nothing, so any activity passed in is ignored.
 */
public final class NoOpActivityListener implements ActivityListener {


    @Override
    public void a(Activity activity) {

    }

}
