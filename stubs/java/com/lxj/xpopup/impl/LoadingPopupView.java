// Stands in for XPopup's LoadingPopupView (com.lxj.xpopup, not served): a spinner with a title
// (F). A() applies the title and style after they were set.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {
    public enum b {Spinner, ProgressBar}

    public enum Style {Spinner, ProgressBar}

    public CharSequence F;
    public b A = b.Spinner;
    public TextView titleView;

    /** layoutId 0 means the built-in spinner layout. */
    public LoadingPopupView(Context context, int layoutId) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC333333"));
        background.setCornerRadius(pad / 2f);
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        box.addView(titleView);
        addView(box);
        A();
    }

    /** Shows the current title; no title hides the text. */
    public void A() {
        if (titleView != null) {
            titleView.setText(F);
            titleView.setVisibility(F == null || F.length() == 0 ? GONE : VISIBLE);
        }
    }

    @Override
    public int getPopupWidth() {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }
}
