/*
 * On every global layout pass, reads the window's keyboard height and acts only when it differs
 * from the last recorded value. A change notifies the popup, then either moves it back when the
 * height drops to 0 or moves it up when the keyboard appears. The last height is kept in a
 * one-element array passed in, so it persists across calls.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.view.Window;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.PartShadowPopupView;

public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Window window;
    public final int[] lastVisibleHeight;
    public final KeyboardUtils.OnSoftInputChangedListener callback;

    public PopupLayoutListener(Window window, int[] lastVisibleHeight, KeyboardUtils.OnSoftInputChangedListener callback) {
        this.window = window;
        this.lastVisibleHeight = lastVisibleHeight;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        int visibleHeight = KeyboardUtils.getKeyboardHeight(window);

        if (lastVisibleHeight[0] != visibleHeight) {
            // The cast assumes the callback is a PopupKeyboardListener; any other implementation
            // fails here.
            PopupKeyboardListener callback = (PopupKeyboardListener) this.callback;
            callback.popupView.onKeyboardHeightChange();
            BasePopupView popupView = callback.popupView;
            PopupInfo config = popupView.popupInfo;
            if (visibleHeight == 0) {
                // 键盘被隐藏
                popupView.post(new PopupTranslateRunnable(callback));
                popupView = callback.popupView;
                popupView.hasMoveUp = false;
            } else if (!(popupView instanceof PartShadowPopupView) || popupView.popupStatus != PopupStatus.Showing) {
                PopupUtils.keyboardHeight = visibleHeight;
                popupView.post(new MoveUpRunnable(popupView));
                popupView = callback.popupView;
                popupView.hasMoveUp = true;
            }
            // The height is stored on every change, even when the move was skipped, so it fires
            // only once. For example, 0 to 800 moves the popup up, a further pass at 800 is
            // ignored, and 800 to 0 moves it back and clears hasMoveUp.
            lastVisibleHeight[0] = visibleHeight;
        }
    }
}
