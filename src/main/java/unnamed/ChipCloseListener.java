/*
 * Taking a tag off must update four places in step: the text-to-chip map, the chip area, the view
 * model's tag list, and a fresh copy submitted to the tag adapter.
 */
package unnamed;

import android.view.View;

import cn.dortaza.android.R;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.Chip;

/** Tag editor: a chip's close icon takes its tag off the document. */
public final class ChipCloseListener implements View.OnClickListener {
    public final UserTagEditorFragment fragment;

    public ChipCloseListener(UserTagEditorFragment userTagEditorFragment) {
        this.fragment = userTagEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        // The chip's trimmed text is used as the key both for the map and for the view model.
        String text = ((Chip) view).getText().toString().trim();
        fragment.chipsByText.remove(text);
        ((FlexboxLayout) fragment.findViewCached(R.id.cg_chips_area)).removeView(view);
        fragment.getViewModel().removeTag(text, fragment.userTags);
        // A new list is submitted because AsyncListDiffer ignores a resubmitted instance that is
        // the same list, so the removal would not show.
        fragment.getTagAdapter().differ.submitList(new java.util.ArrayList<>(fragment.userTags));
    }
}
