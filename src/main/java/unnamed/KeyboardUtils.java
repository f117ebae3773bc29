package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/** Soft keyboard helpers: show, hide and measure. */
public final class KeyboardUtils {

    /** Told the keyboard height whenever it changes (0 when hidden). */
    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    /** Hides the keyboard opened for view's window. */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard of the activity's focused view (or its decor view). */
    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideSoftInput(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hide(View view) {
        hideSoftInput(view);
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    /** Focuses view and, when show is true, opens the keyboard for it. */
    public static void focusAndShowKeyboard(View view, boolean show) {
        view.requestFocus();
        if (show) {
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /** Height covered by the keyboard at the bottom of window, or 0. */
    public static int getKeyboardHeight(Window window) {
        View decorView = window.getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int height = decorView.getBottom() - rect.bottom;
        return Math.max(height, 0);
    }

    // Third-party sign-in state and calls (the share library's login helpers); see ShareLogin.

    /** The platform being signed in with (115 WeChat). */
    public static int loginPlatform;

    /** Told how the sign-in ended. */
    public static ThirdLoginListener loginListener;

    /** Whether the user's profile is fetched after the sign-in. */
    public static boolean fetchUserInfo;

    public static WechatApiImpl createApi(Context context, String appId) {
        return ShareLogin.createApi(context, appId);
    }

    public static boolean checkSignatures(Context context, android.content.pm.Signature[] signatures, boolean check) {
        return ShareLogin.checkSignatures(context, signatures, check);
    }

    public static boolean sendMessage(Context context, LaunchArgs launchArgs) {
        return ShareLogin.sendMessage(context, launchArgs);
    }

    public static void finishLogin() {
        ShareLogin.finishLogin();
    }
}
