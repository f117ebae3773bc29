/*
 * Waits for the decor view to be attached before running the cutout setup, then stops listening.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/** Runs the cutout setup (DisplayCutoutSetup) once the decor view is attached. */
public final class DisplayCutoutAttachListener implements View.OnAttachStateChangeListener {
    public final Window window;

    public DisplayCutoutAttachListener(Window window) {
        this.window = window;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Removed first, so the setup runs on the first attach only, even if the view is detached
        // and attached again.
        v.removeOnAttachStateChangeListener(this);
        // The root window insets are null until the view is attached, so the cutout check only
        // works from here.
        DisplayCutoutSetup.extendIntoShortEdges(window, v);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
