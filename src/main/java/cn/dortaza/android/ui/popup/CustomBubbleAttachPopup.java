/*
 * A bubble popup attached to an anchor view, inflated from common_dialog_bubble. p() converts 2,
 * 8, 6 and 2 dp through DensityUtils.dpToPx and applies them to y as shadow radius, look width,
 * look length and arrow radius, invalidating y after each setter. It then gives the confirm and
 * cancel buttons listener objects built with this popup.
 */
package cn.dortaza.android.ui.popup;

import android.content.Context;

import cn.dortaza.android.R;

import com.lxj.xpopup.core.BubbleAttachPopupView;

import unnamed.BubbleConfig;
import unnamed.CancelClickListener;
import unnamed.ConfirmClickListener;
import unnamed.DensityUtils;

public class CustomBubbleAttachPopup extends BubbleAttachPopupView {

    public BubbleConfig config;

    @Override
    public int getImplLayoutId() {
        return R.layout.common_dialog_bubble;
    }

    @Override
    public void p() {
        int shadowRadius = DensityUtils.dpToPx(getContext(), 2.0F);
        y.setShadowRadius(shadowRadius);
        y.invalidate();
        int lookWidth = DensityUtils.dpToPx(getContext(), 8.0F);
        y.setLookWidth(lookWidth);
        y.invalidate();
        int lookLength = DensityUtils.dpToPx(getContext(), 6.0F);
        y.setLookLength(lookLength);
        y.invalidate();
        int radius = DensityUtils.dpToPx(getContext(), 2.0F);
        y.setArrowRadius(radius);
        y.invalidate();
        // btnConfirm and btnCancel must exist in the inflated layout, because the findViewById
        // results are used without a null check.
        findViewById(R.id.btnConfirm).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.btnCancel).setOnClickListener(new CancelClickListener(this));
    }

    public CustomBubbleAttachPopup(Context context) {
        super(context);
    }
}
