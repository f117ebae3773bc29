package unnamed;

import android.os.Build;

/** Device flags, each read once. */
public final class DeviceFlags {
    /** True on Xiaomi's MIUI, whose older versions lay out the status bar themselves. */
    public static final LazyFlag isXiaomi = new LazyFlag();

    public static final class LazyFlag {
        private Boolean value;

        public synchronized boolean get(Object unused) {
            if (value == null) {
                value = "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
            }
            return value;
        }
    }
}
