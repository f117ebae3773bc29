package unnamed;

import android.content.res.Resources;

/** Device flags worked out once and then kept. */
public final class DeviceUtils {

    /** True when the device asks for the large status bar (a tablet-sized screen). */
    public static final LazyFlag hasLargeStatusBar = new LazyFlag();

    public static final class LazyFlag {
        private Boolean value;

        public synchronized Boolean get(Object unused) {
            if (value == null) {
                int sw = Resources.getSystem().getConfiguration().smallestScreenWidthDp;
                value = sw >= 600;
            }
            return value;
        }
    }
}
