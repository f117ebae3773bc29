package unnamed;

import android.view.WindowManager;

public final class LayoutParamsHolder {
    // The params property is never assigned, so reading it always fails.
    public WindowManager.LayoutParams getLayoutParams() {
        // If this call returns, throw null raises a NullPointerException, so nothing is ever
        // returned.
        Intrinsics.l("params");
        throw null;
    }
}
