package unnamed;

import android.os.Build;

/** Device flags, each read once. */
public final class yr3 {
    /** True on Xiaomi's MIUI, whose older versions lay out the status bar themselves. */
    public static final LazyFlag h = new LazyFlag();

    public static final class LazyFlag {
        private Boolean value;

        public synchronized boolean a(Object unused) {
            if (value == null) {
                value = "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
            }
            return value;
        }
    }
}
