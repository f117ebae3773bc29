/*
 * Widget group that measures each child through a measurer, taking the measurer from its parent
 * container when it has none of its own. The requested size behaviours go into one reused
 * measurement object, and the results are written back to the child. The padding, measured size,
 * mode and needsLayout fields are only stored. onMeasure does nothing here, and applyChildren
 * marks every non-null child dirty.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public class LayoutSolver extends WidgetGroup {

    public int   leftPad        = 0;
    public int   topPad         = 0;
    public int   rightPad       = 0;
    public int   bottomPad      = 0;
    public int measuredWidth  = 0;
    public int measuredHeight = 0;
    public      boolean         needsLayout    = false;

    public      int             widthMode      = 0;
    public      int             heightMode     = 0;
    public      MeasureHelper.Measurement measureState   = new MeasureHelper.Measurement();
    public      MeasureHelper.Measurer   measurer       = null;

    public LayoutSolver() {
    }

    /**
     * Because the single measureState object is reused, calls must not overlap. The child's width,
     * height, baseline flag and baseline are all read from that object after measure returns.
     */
    public void measureChild(LayoutWidget child, LayoutWidget.SizeBehavior widthBehavior, int width, LayoutWidget.SizeBehavior heightBehavior, int height) {
        MeasureHelper.Measurer m;
        // If this solver has no measurer, it copies the parent's measurer into its own field and
        // checks again. The parent must be a WidgetContainer; if it has none either, m stays null.
        while (true) {
            m = measurer;
            if (m != null) break;
            LayoutWidget layoutParent = parent;
            if (layoutParent == null) break;
            // borrow the measurer of the enclosing container
            measurer = ((WidgetContainer) layoutParent).measurer;
            if (measurer == null) break;
        }

        measureState.horizontalBehavior = widthBehavior;
        measureState.verticalBehavior = heightBehavior;
        measureState.horizontalDimension = width;
        measureState.verticalDimension = height;
        ((ConstraintLayout.Measurer) m).measure(child, measureState);

        // With a null measurer, the measure call above throws, so these writes happen only after a
        // measurement has run.
        child.setWidth(measureState.measuredWidth);
        child.setHeight(measureState.measuredHeight);
        child.hasBaseline = measureState.measuredHasBaseline;
        child.setBaseline(measureState.measuredBaseline);
    }

    /**
     * Empty hook; all four size arguments are ignored.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec, int heightSize, int widthSize) {}

    @Override
    public void applyChildren(WidgetContainer root) {
        // Visits only the first childCount slots of children and skips null entries.
        int count = childCount;
        for (int i=0; i < count; i++) {
            LayoutWidget widget = children[i];
            if (widget != null) {
                widget.dirty = true;
            }
        }
    }
}
