/*
 * Click handler for a crop fragment that starts an OCR save task through the fragment's runTask.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OpenPanelClickListener implements View.OnClickListener {

    public final CropFragment fragment;

    public OpenPanelClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CropFragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A new task is created on every click.
        fragment.runTask(new OcrSaveTask( fragment));
    }
}
