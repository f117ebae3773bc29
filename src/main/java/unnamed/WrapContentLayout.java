/*
 * Lays out a single child: only children[0] is measured and constrained, and any other children
 * are ignored. It measures itself to fit that child plus padding, never below its minimum size. In
 * the solver it connects the child's four edges to its own.
 */
package unnamed;

import android.view.View.MeasureSpec;

public class WrapContentLayout extends LayoutSolver {

    @Override
    public void onMeasure(int widthMode, int widthSize, int heightMode, int heightSize) {
        // With no child the content size is the padding alone.
        int w = leftPad + rightPad;
        int h = topPad + bottomPad;
        if (childCount > 0) {
            w += children[0].getWidth();
            h += children[0].getHeight();
        }

        w = Math.max(minWidth, w);
        h = Math.max(minHeight, h);
        // In AT_MOST mode the content size is capped by the limit (content 120 with limit 300
        // gives 120), UNSPECIFIED uses the content size, EXACTLY keeps the given size, and any
        // other mode gives 0.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = Math.min(w, widthSize);
            } else if (widthMode == MeasureSpec.UNSPECIFIED) {
                widthSize = w;
            } else {
                widthSize = 0;
            }
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(h, heightSize);
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                heightSize = h;
            } else {
                heightSize = 0;
            }
        }
        this.measuredWidth = widthSize;
        this.measuredHeight = heightSize;
        setWidth(widthSize);
        setHeight(heightSize);
        // A layout pass is requested only when there is a child to place.
        needsLayout = childCount > 0;
    }

    @Override
    public void addToSolver(LinearSystem system, boolean optimize) {
        super.addToSolver(system, optimize);
        if (childCount > 0) {
            ConstraintWidget child = children[0];
            child.F();
            child.f0 = 0.5F;
            child.e0 = 0.5F;
            // Each side of the child is anchored to the same side of this widget with zero margin,
            // so the child is held between opposite edges.
            child.connect(ConstraintAnchor.Type.LEFT, this, ConstraintAnchor.Type.LEFT, 0);
            child.connect(ConstraintAnchor.Type.RIGHT, this, ConstraintAnchor.Type.RIGHT, 0);
            child.connect(ConstraintAnchor.Type.TOP, this, ConstraintAnchor.Type.TOP, 0);
            child.connect(ConstraintAnchor.Type.BOTTOM, this, ConstraintAnchor.Type.BOTTOM, 0);
        }

    }
}
