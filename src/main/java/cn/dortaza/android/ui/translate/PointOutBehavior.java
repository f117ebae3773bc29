package cn.dortaza.android.ui.translate;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import unnamed.ScrollListener;

/**
 * Sheet behavior where a touch that begins outside the child under the pointer leads to
 * R(STATE_HIDDEN) when M is set, or to R(STATE_COLLAPSED) otherwise.
 */
public class PointOutBehavior extends BottomSheetBehavior implements ScrollListener {
    public int peekOffset;
    public boolean fullyExpanded;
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
        R(BottomSheetBehavior.STATE_HIDDEN);
        c callback = new BottomSheetBehavior.c() {
            @Override
            public void b(@NonNull View bottomSheet, float slideOffset) {
                // This class only ever sets fullyExpanded to true and never clears it.
                if (slideOffset >= 1.0f) {
                    fullyExpanded = true;
                }
            }

            @Override
            public void c(@NonNull View bottomSheet, int newState) {
                // Once fully expanded, a drag with a positive peekOffset leads to
                // R(STATE_EXPANDED).
                if (newState == STATE_DRAGGING && peekOffset > 0 && fullyExpanded) {
                    R(STATE_EXPANDED);
                }
            }
        };
        if (!Y.contains(callback)) Y.add(callback);
    }

    @Override
    public void D(int peekOffset, boolean state) {
        // Only the offset is stored. The boolean argument is ignored.
        this.peekOffset = peekOffset;
    }

    @Override
    public boolean B(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull MotionEvent event) {
        Log.i("onTouchEvent:", event.toString());
        // touchInside is decided on ACTION_DOWN in j. When it is true, events reach super
        // unchanged.
        if (touchInside) {
            return super.B(parent, child, event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (M) {
                    if (O != STATE_HIDDEN) {
                        if (!touchInside) R(STATE_HIDDEN);
                        return true;
                    }
                } else if (O != STATE_COLLAPSED) {
                    if (!touchInside && O != STATE_SETTLING && O != STATE_HIDDEN)
                        R(STATE_COLLAPSED);
                    return true;
                }
                break;
            default:
        }
        return super.B(parent, child, event);
    }

    @Override
    public boolean j(@NonNull CoordinatorLayout parent, @NonNull View child, MotionEvent event) {
        Log.i("onInterceptTouchEvent:", event.toString());
        boolean touchingScrollingChild = parent.s(child, (int) event.getX(), (int) event.getY());
        // While O is STATE_HIDDEN, everything below is skipped and touchInside keeps its value
        // from the previous gesture.
        if (O == STATE_HIDDEN) return super.j(parent, child, event);

        // A cancel at exactly (0, 0) outside the child is consumed here and never reaches super.
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL
                && event.getX() == 0
                && event.getY() == 0
                && !touchingScrollingChild
        ) return true;

        // touchInside is captured only on ACTION_DOWN and holds for the whole gesture, including
        // in B.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchInside = touchingScrollingChild;
        }

        // An outside touch while O is STATE_EXPANDED is intercepted at once, whatever its action.
        if (M) {
            if (!touchInside && O == STATE_EXPANDED) {
                R(STATE_HIDDEN);
                return true;
            }
        } else if (!touchInside && O == STATE_EXPANDED) {
            R(STATE_COLLAPSED);
            return true;
        }

        if (!touchInside) switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (M) {
                    if (O != STATE_HIDDEN) {
                        if (!touchInside && O == STATE_EXPANDED)
                            R(STATE_HIDDEN);
                        return true;
                    }
                } else if (O != STATE_COLLAPSED) {
                    if (!touchInside && O == STATE_EXPANDED)
                        R(STATE_COLLAPSED);
                    return true;
                }
                break;
            default:
                if (M) {
                    if (touchInside && O == STATE_EXPANDED) {
                        R(STATE_HIDDEN);
                        return true;
                    }

                } else if (touchInside && O == STATE_EXPANDED) {
                    R(STATE_COLLAPSED);
                    return true;
                }
        }
        return super.j(parent, child, event);
    }
}
