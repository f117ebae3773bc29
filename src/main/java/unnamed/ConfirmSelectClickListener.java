package unnamed;

import android.view.View;

/** Merges the picked group of boxes into one. */
public final class ConfirmSelectClickListener implements View.OnClickListener {
    public final CropFragment fragment;

    public ConfirmSelectClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.confirmSelection();
    }
}
