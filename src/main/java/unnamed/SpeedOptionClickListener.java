/*
 * Handles a click on one dropdown entry. When the entry's position differs from the dropdown's f,
 * the entry's stored value is scaled and passed to the control view. The dismiss call runs either
 * way.
 */
package unnamed;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class SpeedOptionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        StyledPlayerControlView.e dropdown = this.dropdown;
        int position = this.position;
        if (position != dropdown.f) {
            // A stored 150 becomes 1.5f.
            StyledPlayerControlView.a(dropdown.this$0, dropdown.e[position] / 100.0f);
        }
        dropdown.this$0.v0.dismiss();
    }

    public final StyledPlayerControlView.e dropdown;
    public final int position;

    public SpeedOptionClickListener(StyledPlayerControlView.e dropdown, int i) {
        this.dropdown = dropdown;
        this.position = i;
    }
}
