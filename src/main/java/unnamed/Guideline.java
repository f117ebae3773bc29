/*
 * Constraint-solver widget for a guideline, a zero-thickness line across the parent placed along
 * one axis. A single anchor t0 (top for orientation 0, left for orientation 1) fills every anchor
 * slot. addToSolver emits one positioning rule, choosing in order a fixed value set through T, the
 * start offset r0, the end offset s0, or the fraction q0. S then reads the solved position back
 * and sizes the widget to span the parent.
 */
package unnamed;

public class Guideline extends ConstraintWidget {

	@Override
    public boolean e() {
        return true;
    }

	

    // Keep information regarding position
    public float q0 = -1.0f;
    /**
     * Offset from the parent's left or top; -1 means unset.
     */
    public int r0 = -1;
    /**
     * Offset back from the parent's right or bottom, used only when r0 is -1.
     */
    public int s0 = -1;
    public ConstraintAnchor t0 = mTop;
    /**
     * Set by T and cleared by addToSolver once the fixed value has been applied.
     */
    public boolean v0;
    /**
     * 0 places the guideline along top and bottom, 1 along left and right, matching the anchor
     * chosen in setOrientation.
     */
    public int u0;

    @Override
    public ConstraintAnchor getAnchor(ConstraintAnchor.Type anchorType) {
        // Answers only for sides along the guideline's axis. An orientation-1 guideline returns t0
        // for LEFT or RIGHT, an orientation-0 one for TOP or BOTTOM, and any other query gets
        // null.
        switch (anchorType) {
            case LEFT:
            case RIGHT: {
                if (u0 == 1) {
                    return t0;
                }
            }
            break;
            case TOP:
            case BOTTOM: {
                if (u0 == 0) {
                    return t0;
                }
            }
            default:
                break;
        }
        return null;
    }

    @Override
    public boolean C() {
        return v0;
    }

    @Override
    public boolean D() {
        return v0;
    }
    
    @Override
    public void S(LinearSystem system, boolean update) {
        if (mParent == null) {
            return;
        }
        // Vertical case: a solved position of 120 puts the widget at x 120, y 0, with the parent's
        // height and zero width.
        int position = system.getObjectVariableValue(t0);
        if (u0 == 1) {
            mX = position;
            mY = 0;
            setHeight(mParent.getHeight());
            setWidth(0);
        } else {
            mX = 0;
            mY = position;
            setWidth(mParent.getWidth());
            setHeight(0);
        }
    }

    /**
     * Set anchor value
     */
    public void T(int value) {
        // Stores the value on the anchor and sets v0, so the next addToSolver pins the guideline
        // to it ahead of r0, s0 and q0.
        ConstraintAnchor anchor = this.t0;
        anchor.b = value;
        anchor.c = true;
        v0 = true;
    }

    @Override
    public void addToSolver(LinearSystem system, boolean optimize) {
        DimensionBehaviour widthBehaviour = DimensionBehaviour.WRAP_CONTENT;
        ConstraintWidgetContainer parent = (ConstraintWidgetContainer) mParent;
        if (parent == null) {
            return;
        }
        // Start and end default to the parent's horizontal edges. For orientation 0 they switch to
        // top and bottom, and the wrap check reads the matching dimension index 1.
        ConstraintAnchor left = parent.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor right = parent.getAnchor(ConstraintAnchor.Type.RIGHT);
        boolean parentWrapContent =
                mParent != null && mParent.mListDimensionBehaviors[0] == widthBehaviour;
        if (u0 == 0) {
            left = parent.getAnchor(ConstraintAnchor.Type.TOP);
            right = parent.getAnchor(ConstraintAnchor.Type.BOTTOM);
            parentWrapContent =
                    mParent != null && mParent.mListDimensionBehaviors[1] == widthBehaviour;
        }
        // Fixed-value path. When the parent wraps its content, strength-5 inequalities keep the
        // guideline before the end, and after the start too in the s0 case.
        if (v0 && t0.c) {
            // we have a corresponding anchor on which to attach ourselves
            SolverVariable guidelineAnchor = system.createObjectVariable(t0);
            system.addEquality(guidelineAnchor, t0.d());
            if (r0 != -1) {
                if (parentWrapContent) {
                    SolverVariable end = system.createObjectVariable(right);
                    system.addGreaterThan(end, guidelineAnchor, 0, 5);
                }
            } else if (s0 != -1 && parentWrapContent) {
                SolverVariable end = system.createObjectVariable(right);
                SolverVariable begin = system.createObjectVariable(left);
                system.addGreaterThan(guidelineAnchor, begin, 0, 5);
                system.addGreaterThan(end, guidelineAnchor, 0, 5);
            }
            // Clearing v0 applies the fixed value once, so later passes fall back to r0, s0 or q0.
            v0 = false;
            return;
        }
        if (r0 != -1) {
            SolverVariable guidelineAnchor = system.createObjectVariable(t0);
            SolverVariable begin = system.createObjectVariable(left);
            // Guideline = begin + r0 at strength 8; with begin at 0, an r0 of 48 gives 48.
            system.addEquality(guidelineAnchor, begin, r0, 8);
            if (parentWrapContent) {
                SolverVariable end = system.createObjectVariable(right);
                system.addGreaterThan(end, guidelineAnchor, 0, 5);
            }
        } else if (s0 != -1) {
            SolverVariable guidelineAnchor = system.createObjectVariable(t0);
            SolverVariable end = system.createObjectVariable(right);
            // Guideline = end - s0; with end at 360, an s0 of 20 gives 340.
            system.addEquality(guidelineAnchor, end, -s0, 8);
            if (parentWrapContent) {
                SolverVariable begin = system.createObjectVariable(left);
                system.addGreaterThan(guidelineAnchor, begin, 0, 5);
                system.addGreaterThan(end, guidelineAnchor, 0, 5);
            }
        } else {
            // With no offset and no fraction, no positioning rule is added.
            if (q0 == -1) {
                return;
            }
            SolverVariable guidelineAnchor = system.createObjectVariable(t0);
            SolverVariable end = system.createObjectVariable(right);
            float percent = this.q0;
            ArrayRow row = system.createRow();
            // The row pairs the guideline variable with -1 and the end variable with the fraction
            // q0.
            row.d.g(guidelineAnchor, -1.0F);
            row.d.g(end, percent);
            system.addConstraint(row);
        }
    }

    public Guideline() {
        // Orientation 0 matches the initial t0 = mTop. Each slot of mListAnchors points at t0, so
        // lookups by index reach the one anchor.
        u0 = 0;
        mAnchors.clear();
        mAnchors.add(t0);
        final int mAnchorsSize = mListAnchors.length;
        for (int i = 0; i < mAnchorsSize; i++) {
            mListAnchors[i] = t0;
        }
    }

    /**
     * Set guideline orientation
     */
    public void setOrientation(int orientation) {
        // The same orientation returns early. Otherwise the anchor is swapped and both anchor
        // lists rebuilt, while r0, s0 and q0 are kept.
        if (this.u0 == orientation) {
            return;
        }
        this.u0 = orientation;
        mAnchors.clear();
        if (this.u0 == 1) {
            t0 = mLeft;
        } else {
            t0 = mTop;
        }
        mAnchors.add(t0);
        final int mAnchorsSize = mListAnchors.length;
        for (int i = 0; i < mAnchorsSize; i++) {
            mListAnchors[i] = t0;
        }
    }

}
