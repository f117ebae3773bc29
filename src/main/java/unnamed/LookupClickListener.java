/*
 * Handles a click in the line editor by saving the typed word into the parent line and then
 * starting a view-model job for that line.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import cn.dortaza.android.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import cn.dortaza.mpp.model.Line;

import java.util.Objects;

public final class LookupClickListener implements View.OnClickListener {
    public final LineEditFragment fragment;

    public LookupClickListener(LineEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LineEditFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The edited text is written to the line before the job is launched, so the job is handed
        // a line with the current words.
        fragment.getParentLine().setWords(String.valueOf(((AppCompatEditText) fragment.findCachedViewById(R.id.editWord)).getText()));
        LineEditViewModel viewModel = (LineEditViewModel) fragment.viewModelDelegate.getValue();
        Line parentLine = fragment.getParentLine();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(parentLine, "parentLine");
        // The job receives the id of the last entry in the parent line's childes list.
        String lastChildId = ContainsHelper.last(parentLine.childes).id;
        CollectionUtils.launch(viewModel, null, null, new ChildLineJob(viewModel, parentLine, lastChildId, null), 3, null);
    }
}
