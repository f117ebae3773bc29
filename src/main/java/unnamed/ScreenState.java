/*
 * Holds one immutable enabled flag; the two-argument constructor ignores its Configuration and
 * keeps only the flag.
 */
package unnamed;

import android.content.res.Configuration;

public final class ScreenState {
    public final boolean enabled;

    public ScreenState(boolean z) {
        this.enabled = z;
    }

    public ScreenState(boolean z, Configuration configuration) {
        this(z);
    }
}
