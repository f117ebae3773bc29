package unnamed;

import android.view.View;

/** Menu button of a root page: shows the current page's popup menu. */
public final class TopClickListener implements View.OnClickListener {
    public final RootTabFragment fragment;

    public TopClickListener(RootTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showMenuPopup();
    }
}
