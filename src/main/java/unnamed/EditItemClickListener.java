/*
 * Saves edits on click. It copies the digest field's text into the editing item and the
 * description field's text into that item's first child, then hands the item to the host's
 * listener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import cn.dortaza.android.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public final class EditItemClickListener implements View.OnClickListener {
    public final EditItemFragment host;

    public EditItemClickListener(EditItemFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        EditItemFragment host = this.host;
        EditItemFragment.Companion companion = EditItemFragment.Companion;

        host.getEditingItem().setWords(String.valueOf(((AppCompatEditText) host.findCachedView(R.id.et_secretary_digest)).getText()));
        // The item must have at least one child, because get(0) throws otherwise.
        host.getEditingItem().childes.get(0).setWords(String.valueOf(((AppCompatEditText) host.findCachedView(R.id.et_secretary_description)).getText()));
        EditItemFragment.Listener listener = host.editItemFragmentListener;
        if (listener != null) {
            listener.onItemEdited(host.getEditingItem());
        } else {
            // An unset listener ends in an uninitialized-property exception, and the throw null
            // below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("editItemFragmentListener");
            throw null;
        }
    }

}
