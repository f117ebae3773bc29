package unnamed;

import android.view.View;

/** "More" button of a player component: shows the page's popup menu. */
public final class ExpandMoreClickListener implements View.OnClickListener {
    public final WordPlayerComponent component;

    public ExpandMoreClickListener(WordPlayerComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View view) {
        component.fragment.showMenuPopup();
    }
}
