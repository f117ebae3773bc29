/*
 * Opens the "WebPlayer" page with the owner's paragraphsJson as its "content" argument, naming the
 * current page (or null) as the origin.
 */
package unnamed;

import android.view.View;

import kotlin.Pair;

import cn.dortaza.android.ui.main.MainActivity;

public final class WebPlayerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MainActivity activity;
        // Without a MainActivity the click does nothing.
        if ((activity = owner.getMainActivity()) !=null) {
            String html = owner.paragraphsJson;
            NavigationHost host = activity.getNavigator().getHost();
            PageInfo currentPage = activity.getCurrentPage();
            host.navigate("WebPlayer",
                    currentPage !=null ? currentPage.getPageName() : null,
                    CommonUtilsKt.mapOf(new Pair<>("content", html)), true);

        }

    }

    public WebPlayerClickListener(WebReaderFragment owner) {
        this.owner = owner;
    }

    public final WebReaderFragment owner;
}
