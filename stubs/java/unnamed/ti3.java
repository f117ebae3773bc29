// Stand-in for the picker's activity-result types (library not served).
package unnamed;

import android.content.Intent;

public final class ti3 {
    /** One activity result: its code and the returned intent. */
    public static final class c {
        public final int b;
        public final Intent a;

        public c(int resultCode, Intent data) {
            this.b = resultCode;
            this.a = data;
        }
    }
}
