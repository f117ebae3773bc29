/*
 * Runnable that finishes the ActionMode a MenuTextView holds, if there is one, and then drops the
 * reference so a later run has nothing to finish.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.ActionMode;

import cn.dortaza.android.ui.setting.MenuTextView;

public final class MenuActionModeFinisher implements Runnable {
    public final MenuTextView menuView;

    public MenuActionModeFinisher(MenuTextView menuTextView) {
        this.menuView = menuTextView;
    }

    @Override
    public final void run() {
        MenuTextView menuTextView = this.menuView;
        Intrinsics.checkNotNullParameter(menuTextView, "this$0");
        ActionMode actionMode = menuTextView.o;
        if (actionMode != null) {
            actionMode.finish();
        }
        menuTextView.o = null;
    }
}
