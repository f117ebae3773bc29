package unnamed;

import android.content.DialogInterface;
import android.view.View;

import cn.dortaza.android.ui.popup.CustomBubbleAttachPopup;

/** Cancel button of a bubble: runs its cancel action, if any, and closes it. */
public final class CancelClickListener implements View.OnClickListener {
    /** Cancel button of a dialog: only closes it. */
    public static final DialogInterface.OnClickListener instance = (dialog, which) -> dialog.dismiss();

    public final CustomBubbleAttachPopup popup;

    public CancelClickListener(CustomBubbleAttachPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.config != null && popup.config.onCancel != null) {
            popup.config.onCancel.run();
        }
        popup.g();
    }
}
