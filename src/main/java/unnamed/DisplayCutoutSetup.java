package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/** Display cutout (notch) setup of the main window. */
public final class DisplayCutoutSetup {
    /** On API 28+, with a cutout, lets the content run into the short edges. */
    public static void extendIntoShortEdges(Window window, View decorView) {
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        WindowInsets insets = decorView.getRootWindowInsets();
        if (insets != null && insets.getDisplayCutout() != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
    }
}
