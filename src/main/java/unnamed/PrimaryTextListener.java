package unnamed;

import android.view.View;

/** Tag editor: "完成" saves the document's tags; the sheet closes once they are saved. */
public final class PrimaryTextListener implements View.OnClickListener {
    public final UserTagEditorFragment fragment;

    public PrimaryTextListener(UserTagEditorFragment userTagEditorFragment) {
        this.fragment = userTagEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getViewModel().save();
    }
}
