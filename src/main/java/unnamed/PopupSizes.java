package unnamed;

import android.content.res.Resources;

/** Fixed popup sizes in pixels. */
public final class PopupSizes {
    /** Notification popups span the screen width less 16 dp on each side. */
    public static final int WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels
            - (int) (32 * Resources.getSystem().getDisplayMetrics().density);
}
