/*
 * Holds the tag editor it was built with and closes it on click; nothing else in the sheet changes
 * here.
 */
package unnamed;

import android.view.View;

/** Tag editor: "取消" closes the sheet without saving. */
public final class SecondaryTextListener implements View.OnClickListener {
    public final UserTagEditorFragment fragment;

    public SecondaryTextListener(UserTagEditorFragment userTagEditorFragment) {
        this.fragment = userTagEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
