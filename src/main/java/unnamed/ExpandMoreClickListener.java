package unnamed;

import android.view.View;

/**
 * "More" button of a player component: shows the popup menu of the page the player sits in (the
 * document viewer, which hosts the lines panel), else of the navigator's current screen.
 */
public final class ExpandMoreClickListener implements View.OnClickListener {
    public final WordPlayerComponent component;

    public ExpandMoreClickListener(WordPlayerComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View view) {
        BaseFragmentPage page = component.fragment;
        if (page.getParentFragment() instanceof BaseFragmentPage) {
            page.showMenuPopup((BaseFragmentPage) page.getParentFragment());
        } else {
            page.showMenuPopup();
        }
    }
}
