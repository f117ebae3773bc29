/*
 * Wraps a MainActivity in a final field and exposes it as a Binding implementation.
 */
package unnamed;

import cn.dortaza.android.ui.main.MainActivity;

public final class ActivityHolder implements Binding {

    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
