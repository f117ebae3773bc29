/*
 * Turns a view click into a back press on the owning page's main activity.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

public final class BackClickListener implements View.OnClickListener {
    public final BaseFragmentPage owner;

    @Override
    public final void onClick(View view) {
        BaseFragmentPage fragment = this.owner;
        int i = UserProfileFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MainActivity mainActivity = fragment.getMainActivity();
        // When the page has no main activity, the click does nothing.
        if (mainActivity != null) {
            mainActivity.onBackPressed();
        }
    }

    public BackClickListener(BaseFragmentPage userProfileFragment) {
        this.owner = userProfileFragment;
    }
}
