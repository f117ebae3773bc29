package unnamed;

import android.view.View;

import cn.dortaza.android.ui.popup.CustomBubbleAttachPopup;

/** Confirm button of a bubble: runs its confirm action and closes it. */
public final class ConfirmClickListener implements View.OnClickListener {
    public final CustomBubbleAttachPopup popup;

    public ConfirmClickListener(CustomBubbleAttachPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.config != null && popup.config.onConfirm != null) {
            popup.config.onConfirm.run();
        }
        popup.g();
    }
}
