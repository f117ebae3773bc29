/*
 * Click listener that asks the main activity of a sub-page fragment to go back, as if the system
 * back button were pressed; it keeps only the fragment given to its constructor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

public final class ActivityBackClickListener implements View.OnClickListener {
    public final SubPageFragment fragment;

    @Override
    public final void onClick(View view) {
        BaseFragment this$0 = this.fragment;
        KProperty<Object>[] properties = SubPageFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MainActivity mainActivity = this$0.getMainActivity();
        // When the fragment has no main activity available, the click does nothing.
        if (mainActivity != null) {
            mainActivity.onBackPressed();
        }
    }

    public ActivityBackClickListener(SubPageFragment subPageFragment) {
        this.fragment = subPageFragment;
    }
}
