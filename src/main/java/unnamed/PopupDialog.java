/*
 * Hosts a BasePopupView as the content of a full-screen, transparent dialog. onCreate configures
 * the window and sets the popup as content. onWindowFocusChanged re-runs popup handling when focus
 * returns to a shown popup. setWindowFlag edits the window's flag bits. popupView must be assigned
 * before onCreate runs, or the dialog shows no content.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lxj.xpopup.core.BasePopupView;

import java.util.Objects;

public class PopupDialog extends Dialog{

    public BasePopupView popupView;

    public PopupDialog(Context context){
        // The second argument is the dialog's theme resource id.
        super(context,2131952909);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // If any of these is missing, the method returns before setContentView, so the dialog
        // keeps empty default content.
        if(getWindow()==null||popupView==null||popupView.f==null){
            return;
        }
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().getAttributes().format=PixelFormat.TRANSPARENT;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Match-parent layout combined with the stable and fullscreen UI flags lets the popup lay
        // out under the system bars.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setBackgroundDrawable(null);
        // The translucent flags are cleared, and draw-system-bar-backgrounds is added later, so
        // the status bar colour set next can take effect.
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION|WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        Objects.requireNonNull(popupView.f);
        int navigationBarColor=PopupDefaults.navigationBarColor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(popupView);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // These run only when popupView and popupView.f are set.
        if(popupView!=null&&popupView.f!=null){
            Objects.requireNonNull(popupView.f);
            Objects.requireNonNull(popupView.f);
            int navigationBarColor=PopupDefaults.navigationBarColor;
            Objects.requireNonNull(popupView.f);
            Objects.requireNonNull(popupView.f);
        }

        // This runs only when focus is gained, popupView.n is true, and the popup is in the Show
        // state, so focus changes during other states are ignored.
        if(hasFocus&&popupView!=null&&popupView.n&&popupView.j==PopupState.Show){
            popupView.m();
            PopupFocusHelper.restoreFocus(popupView);
        }
    }

    /**
     * Sets or clears the given bits and writes the attributes back. For example, flags 0b1011 with
     * bits 0b0010 and on false gives 0b1001, while on true leaves 0b1011 unchanged.
     */
    public void setWindowFlag(int bits,boolean on){
        WindowManager.LayoutParams winParams=getWindow().getAttributes();
        int bitsNew,bitsOld=winParams.flags;
        bitsNew=on?(bitsOld|bits):(bitsOld&~bits);

        winParams.flags=bitsNew;
        getWindow().setAttributes(winParams);
    }
}
