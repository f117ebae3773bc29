package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Global layout listener on the content root: the keyboard counts as open when the visible frame
 * is more than 100 dp shorter than the root view. Reports only changes.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    public final View contentRoot;
    public final KeyboardVisibilityListener listener;
    public final Rect rect = new Rect();
    public boolean wasOpen;

    public KeyboardLayoutListener(Activity activity, View contentRoot, KeyboardVisibilityListener listener) {
        this.activity = activity;
        this.contentRoot = contentRoot;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        contentRoot.getWindowVisibleDisplayFrame(rect);
        int keyboardHeight = contentRoot.getRootView().getHeight() - rect.height();
        boolean isOpen = keyboardHeight > Math.round(DpConverter.dpToPx(activity, 100f));
        if (isOpen != wasOpen) {
            wasOpen = isOpen;
            listener.onVisibilityChanged(isOpen, isOpen ? keyboardHeight : 0);
        }
    }
}
