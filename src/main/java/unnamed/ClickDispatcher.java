/*
 * Forwards a click to the owning StatusView's statusListener through onViewDetached, passing the
 * clicked view.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final StatusView owner;

    public ClickDispatcher(StatusView statusView) {
        this.owner = statusView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewActionListener viewActionListener = this.owner.statusListener;
        // When no listener is set, the click throws a NullPointerException rather than being
        // ignored.
        if (viewActionListener != null) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            viewActionListener.onViewDetached(view);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
