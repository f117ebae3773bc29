// Stands in for XPopup's BasePopupView (com.lxj.xpopup, not served): a view shown in its own
// dialog over the activity. x() shows it, g() dismisses it; y() inflates the getImplLayoutId()
// layout into it, and p() runs once before the first show.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public PopupInfo f;
    /** The same options as f, under the name the keyboard code reads. */
    public PopupInfo popupInfo;
    public unnamed.PopupStatus popupStatus = unnamed.PopupStatus.Dismiss;
    public unnamed.PopupState j = unnamed.PopupState.Dismiss;
    /** Whether the popup asks for the focus when shown. */
    public boolean n = true;
    /** Whether the content was moved up for the keyboard. */
    public boolean hasMoveUp;
    public Dialog dialog;
    public boolean created;
    public boolean inflated;
    public android.view.View implView;

    public BasePopupView(Context context) {
        super(context);
    }

    public int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout was inflated. */
    public void p() {
    }

    /** Where the popup sits in the window. */
    public int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** The popup's width in pixels, or 0 to wrap its content. */
    public int getPopupWidth() {
        return 0;
    }

    /** Inflates the getImplLayoutId() layout into the popup, once. */
    public void y() {
        if (inflated) {
            return;
        }
        inflated = true;
        if (getImplLayoutId() != 0) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            addView(implView);
        }
    }

    /** The inflated layout, or the popup itself before y(). */
    public View getPopupImplView() {
        return implView != null ? implView : this;
    }

    public View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /** Shows the popup. */
    public BasePopupView x() {
        // Like XPopup, a popup shown from a background thread is shown on the main thread.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(this::x);
            return this;
        }
        if (f == null) {
            f = new PopupInfo();
        }
        if (!created) {
            created = true;
            y();
            p();
        }
        if (dialog == null) {
            Activity activity = getActivity();
            dialog = new Dialog(activity != null ? activity : getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(!Boolean.FALSE.equals(f.dismissOnTouchOutside));
            dialog.setCancelable(!Boolean.FALSE.equals(f.b));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(getPopupGravity());
                int width = getPopupWidth();
                window.setLayout(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        popupInfo = f;
        dialog.show();
        popupStatus = unnamed.PopupStatus.Show;
        j = unnamed.PopupState.Show;
        return this;
    }

    /** Closes the popup. */
    public void g() {
        if (dialog != null) {
            dialog.dismiss();
        }
        popupStatus = unnamed.PopupStatus.Dismiss;
        j = unnamed.PopupState.Dismiss;
    }

    /** Gives the popup the focus. */
    public void m() {
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /** The keyboard height changed; the content stays where it is unless moved up. */
    public void onKeyboardHeightChange() {
    }

    public BasePopupView show() {
        return x();
    }

    public void dismiss() {
        g();
    }
}
