// Stands in for XPopup's entry point (com.lxj.xpopup, not served): Builder collects the options
// and builds or shows a popup.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

public class XPopup {
    public static class Builder {
        public final Context context;
        public final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            info.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            info.b = dismiss;
            return this;
        }

        public LoadingPopupView asLoading(CharSequence title, LoadingPopupView.Style style) {
            LoadingPopupView popup = new LoadingPopupView(context, 0);
            popup.F = title;
            popup.A = style == LoadingPopupView.Style.ProgressBar ? LoadingPopupView.b.ProgressBar : LoadingPopupView.b.Spinner;
            popup.A();
            popup.f = info;
            return popup;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.f = info;
            return popup;
        }
    }
}
