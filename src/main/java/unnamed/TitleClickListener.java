package unnamed;

import android.view.View;

/** The title view's button of a StatusView: tells its listener (onViewAttached). */
public final class TitleClickListener implements View.OnClickListener {
    public final StatusView owner;

    public TitleClickListener(StatusView statusView) {
        this.owner = statusView;
    }

    @Override
    public final void onClick(View view) {
        ViewActionListener listener = this.owner.statusListener;
        if (listener != null) {
            listener.onViewAttached(view);
        }
    }
}
