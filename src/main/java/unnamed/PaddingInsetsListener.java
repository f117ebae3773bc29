/*
 * Adds selected system window insets onto a padding record and applies the result to the view as
 * relative padding. It then passes the insets and the same record to an optional delegate; with no
 * delegate, it returns the insets unchanged. The changes are made to initialPadding itself, so the
 * delegate sees the adjusted values.
 */
package unnamed;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class PaddingInsetsListener implements WindowInsetsListener {
    public final boolean applyLeft;
    public final boolean applyTop;
    public final boolean applyRight;
    public final WindowInsetsListener delegate;

    public PaddingInsetsListener(boolean applyLeft, boolean applyTop, boolean applyRight, WindowInsetsListener delegate) {
        this.applyLeft = applyLeft;
        this.applyTop = applyTop;
        this.applyRight = applyRight;
        this.delegate = delegate;
    }

    @Override
    public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets, InsetsPadding initialPadding) {
        if (applyLeft) {
            initialPadding.bottom += insets.getSystemWindowInsetBottom();
        }

        // Start and end swap in right-to-left layouts. So the left inset goes to end there and to
        // start otherwise, landing on the physical left edge either way; the right inset does the
        // opposite.
        boolean isRtl = IntListUtils.isLayoutRtl(view);

        if (applyTop) {
            if (isRtl) {
                initialPadding.end += insets.getSystemWindowInsetLeft();
            } else {
                initialPadding.start += insets.getSystemWindowInsetLeft();
            }
        }

        if (applyRight) {
            if (isRtl) {
                initialPadding.start += insets.getSystemWindowInsetRight();
            } else {
                initialPadding.end += insets.getSystemWindowInsetRight();
            }
        }

        //update the view paddings
        AtomicInteger nextId = ViewCompat.sNextGeneratedId;
        // Start and end are relative, and the view maps them to left and right by its own layout
        // direction.
        ViewCompat.Api17Impl.setPaddingRelative(view, initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom);

        return delegate != null ? delegate.onApplyInsets(view, insets, initialPadding) : insets;
    }
}
