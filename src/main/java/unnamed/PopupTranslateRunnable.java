/*
 * Animates a popup's content view back to zero vertical offset over 100 ms with linear timing. The
 * popup is read from the PopupInitHandler each time the task runs.
 */
package unnamed;

import android.view.animation.LinearInterpolator;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.impl.FullScreenPopupView;

public class PopupTranslateRunnable implements Runnable {
    public final PopupInitHandler host;

    public PopupTranslateRunnable(PopupInitHandler popupInitHandler) {
        host = popupInitHandler;
    }

    @Override
    public void run() {
        final BasePopupView popup = host.popup;
        // Position, attach and bubble-attach popups are left as they are, and so is a full-screen
        // popup whose content view has transient state. Every other popup is animated.
        if (popup instanceof PositionPopupView || popup instanceof AttachPopupView ||
                popup instanceof BubbleAttachPopupView ||
                (popup instanceof FullScreenPopupView &&
                                (popup.getPopupContentView().hasTransientState()))) {
            return;
        }
        popup.getPopupContentView()
                .animate()
                .translationY(0)
                .setInterpolator(new LinearInterpolator())
                .setDuration(100L)
                .start();
    }
}
