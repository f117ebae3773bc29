package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/** Tag editor: the keyboard's done key adds the typed tag, as "添加" does. */
public final class TagInputActionListener implements TextView.OnEditorActionListener {
    public final UserTagEditorFragment fragment;

    public TagInputActionListener(UserTagEditorFragment userTagEditorFragment) {
        this.fragment = userTagEditorFragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        ActionButtonListener.addTypedTag(fragment);
        return true;
    }
}
