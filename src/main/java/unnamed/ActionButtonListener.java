package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.dortaza.android.R;

/** Tag editor: "添加" adds the typed tag to the document. */
public final class ActionButtonListener implements View.OnClickListener {
    public final UserTagEditorFragment fragment;

    public ActionButtonListener(UserTagEditorFragment userTagEditorFragment) {
        this.fragment = userTagEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        addTypedTag(fragment);
    }

    /** Adds the input's text as a chip and a document tag, then empties the input. */
    public static void addTypedTag(UserTagEditorFragment fragment) {
        EditText input = (EditText) fragment.findViewCached(R.id.tag_input);
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        fragment.addTagChip(text);
        fragment.getViewModel().addTag(text);
        input.setText("");
    }
}
