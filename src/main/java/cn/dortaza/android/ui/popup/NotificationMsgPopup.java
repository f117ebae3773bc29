/*
 * Positioned popup that inflates common_dialog_notification_message and takes its width from
 * PopupSizes.WIDTH; its p() does no extra setup, so the layout is shown as inflated.
 */
package cn.dortaza.android.ui.popup;

import android.content.Context;

import cn.dortaza.android.R;

import com.lxj.xpopup.core.PositionPopupView;

import unnamed.PopupSizes;

public class NotificationMsgPopup extends PositionPopupView {

    @Override
    public int getPopupWidth() {
        return PopupSizes.WIDTH;
    }
    @Override
    public int getImplLayoutId() {
        return R.layout.common_dialog_notification_message;
    }

    @Override
    public void p() {
    }

    public NotificationMsgPopup(Context context) {
        super(context);
    }
}
