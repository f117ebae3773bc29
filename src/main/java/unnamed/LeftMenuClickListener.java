/*
 * Click handler for a home fragment that opens the main activity's left popup menu, anchored on
 * the app icon view.
 */
package unnamed;

import cn.dortaza.android.R;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

import cn.dortaza.android.ui.main.MainActivity;

public final class LeftMenuClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public LeftMenuClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment f = this.fragment;

        Intrinsics.checkNotNullParameter(f, "this$0");
        MainActivity mainActivity = f.getMainActivity();
        // getMainActivity can return null, for example when no MainActivity is available; the
        // click is then ignored.
        if (mainActivity != null) {
            ImageView imageView = (ImageView) f.findCachedView(R.id.img_app);
            Intrinsics.checkNotNullExpressionValue(imageView, "img_app");
            mainActivity.showLeftPopupMenu(imageView);
        }

    }
}
