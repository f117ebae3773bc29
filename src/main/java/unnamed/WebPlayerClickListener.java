package unnamed;

import android.view.View;

import cn.dortaza.android.ui.main.MainActivity;

public final class WebPlayerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Does nothing when there is no main activity. The page name is null when no page is
        // current.
        MainActivity activity;
        if ((activity = owner.getMainActivity()) !=null) {
            String html = owner.paragraphsJson;
            FragmentScreenNavigator host = activity.getNavigator();
            RootFragment currentPage = activity.currentRootFragment();
            host.navigate("WebPlayer",
                    currentPage !=null ? currentPage.getPageKey() : null,
                    java.util.Collections.<String, Object>singletonMap("content", html), null, true);

        }

    }

    public WebPlayerClickListener(WebReaderFragment owner) {
        this.owner = owner;
    }

    public final WebReaderFragment owner;
}
