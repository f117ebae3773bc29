// Stand-in for UpdateAppUtils' GlobalContextProvider (not served): the application context the
// update utilities use. Set by UpdateAppActivity.init or the first UpdateAppActivity shown.
package unnamed;

import android.content.Context;

public final class n85 {
    public static Context a;

    private n85() {
    }
}
