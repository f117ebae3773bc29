/*
 * Handles clicks for a StyledPlayerControlView.g. target.g() gives an index: 0 passes
 * playerView.u0 to playerView.e, 1 passes playerView.A0, and any other index dismisses
 * playerView.v0 instead.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class ControlClickListener implements View.OnClickListener {
    public final StyledPlayerControlView.g target;

    public ControlClickListener(StyledPlayerControlView.g target) {
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StyledPlayerControlView.g target = this.target;
        StyledPlayerControlView playerView = target.this$0;

        int index = target.g();
        RecyclerView.e item;
        if (index == 0) {
            item = playerView.u0;
        } else if (index != 1) {
            playerView.v0.dismiss();
            return;
        } else {
            item = playerView.A0;
        }

        playerView.e(item);
    }
}
