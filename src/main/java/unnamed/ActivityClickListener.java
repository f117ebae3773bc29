/*
 * Click handler for a RootTabFragment. On each click it asks that fragment for its MainActivity
 * and, if one is attached, calls MainActivity.navigateTo with an empty string, null and 2. If no
 * activity is attached, the click does nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final RootTabFragment owner;

    @Override
    public final void onClick(View it) {
        BaseFragment fragment = this.owner;
        int requestCode = RootTabFragment.requestCode;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            MainActivity.navigateTo(activity, "", null, 2);
        }
    }

    public ActivityClickListener(RootTabFragment owner) { this.owner = owner; }
}
