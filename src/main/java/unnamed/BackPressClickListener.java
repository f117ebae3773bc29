/*
 * Routes a click on a fragment's view to a back press on its hosting main activity. The click does
 * nothing when the fragment has no main activity.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

public final class BackPressClickListener implements View.OnClickListener{
    public final BaseFragment fragment;

    @Override
    public final void onClick(View view){
        BaseFragmentPage page=this.fragment;
        KProperty<Object>[]propertyRefs=BaseFragment.propertyRefs;
        Intrinsics.checkNotNullParameter(page,"this$0");
        // getMainActivity can return null, for example when the fragment is not attached to a
        // MainActivity, so the back press is guarded instead of assumed.
        MainActivity activity=page.getMainActivity();
        if(activity!=null){
            activity.onBackPressed();
        }
    }

	public BackPressClickListener(BaseFragment fr){
        this.fragment=fr;
    }
}
