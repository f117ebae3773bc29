/*
 * A bottom-sheet behavior that starts hidden and dismisses the sheet when the user touches outside
 * it. onInterceptTouchEvent records on each ACTION_DOWN whether the touch fell inside the sheet,
 * and onTouchEvent reads that flag to pass inside touches to the standard behavior. Outside
 * touches hide a hideable sheet or collapse a non-hideable one. A slide callback registered at
 * construction keeps a fully expanded sheet from being dragged down once a positive scroll offset
 * has been reported through onScrolled.
 */
package cn.dortaza.android.ui.translate;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import unnamed.ScrollListener;

public class PointOutBehavior extends BottomSheetBehavior<ViewGroup> implements ScrollListener {
    /**
     * Last offset reported through onScrolled; the callback only checks whether it is above zero.
     */
    public int peekOffset;
    /**
     * Set once the sheet slides to offset 1.0 and never cleared in this class.
     */
    public boolean fullyExpanded;
    /**
     * Whether the latest ACTION_DOWN landed within the sheet's bounds; it is left unchanged while
     * the sheet is hidden.
     */
    public boolean touchInside;

    public PointOutBehavior() {
        super();
        setupHiddenCallback();
    }

    public PointOutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupHiddenCallback();
    }

    public final void setupHiddenCallback() {
        // Both constructors start the sheet hidden before the callback is registered.
        setState(BottomSheetBehavior.STATE_HIDDEN);
        BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (slideOffset >= 1.0f) {
                    fullyExpanded = true;
                }
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == STATE_DRAGGING && peekOffset > 0 && fullyExpanded) {
                    // A drag that starts after full expansion while content has scrolled is
                    // answered by returning the sheet to expanded.
                    setState(STATE_EXPANDED);
                }
            }
        };
        addBottomSheetCallback(callback);
    }

    @Override
    public void onScrolled(int peekOffset, boolean state) {
        this.peekOffset = peekOffset;
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull ViewGroup child, @NonNull MotionEvent event) {
        Log.i("onTouchEvent:", event.toString());
        // Touches that began inside the sheet get the standard dragging behavior untouched.
        if (touchInside) {
            return super.onTouchEvent(parent, child, event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel outside the sheet, a hideable sheet goes hidden, and the
                // event is consumed only when it was not hidden already.
                if (isHideable()) {
                    if (getState() != STATE_HIDDEN) {
                        if (!touchInside) setState(STATE_HIDDEN);
                        return true;
                    }
                } else if (getState() != STATE_COLLAPSED) {
                    // A non-hideable sheet is collapsed unless it is settling or hidden, but the
                    // event is consumed in every state except collapsed.
                    if (!touchInside && getState() != STATE_SETTLING && getState() != STATE_HIDDEN)
                        setState(STATE_COLLAPSED);
                    return true;
                }
                break;
            default:
        }
        return super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull ViewGroup child, MotionEvent event) {
        Log.i("onInterceptTouchEvent:", event.toString());
        boolean touchingScrollingChild = parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY());
        // While hidden the sheet intercepts nothing of its own, so touches reach the views behind
        // it.
        if (getState() == STATE_HIDDEN) return super.onInterceptTouchEvent(parent, child, event);

        // A cancel at (0, 0) outside the sheet is intercepted without any state change.
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL
                && event.getX() == 0
                && event.getY() == 0
                && !touchingScrollingChild
        ) return true;

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchInside = touchingScrollingChild;
        }

        // An expanded sheet reacts to the first outside event, including ACTION_DOWN itself:
        // hideable hides, otherwise it collapses, and the gesture is taken away from the views
        // behind.
        if (isHideable()) {
            if (!touchInside && getState() == STATE_EXPANDED) {
                setState(STATE_HIDDEN);
                return true;
            }
        } else if (!touchInside && getState() == STATE_EXPANDED) {
            setState(STATE_COLLAPSED);
            return true;
        }

        // Outside touches on a sheet that is not expanded are handled again on release or cancel,
        // with the same hide-or-collapse choice as onTouchEvent.
        if (!touchInside) switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isHideable()) {
                    if (getState() != STATE_HIDDEN) {
                        if (!touchInside)
                            setState(STATE_HIDDEN);
                        return true;
                    }
                } else if (getState() != STATE_COLLAPSED) {
                    if (!touchInside && getState() == STATE_EXPANDED)
                        setState(STATE_COLLAPSED);
                    return true;
                }
                break;
            default:
                if (isHideable()) {
                    if (touchInside && getState() == STATE_EXPANDED) {
                        setState(STATE_HIDDEN);
                        return true;
                    }

                } else if (touchInside && getState() == STATE_EXPANDED) {
                    setState(STATE_COLLAPSED);
                    return true;
                }
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }
}
