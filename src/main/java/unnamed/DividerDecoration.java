/*
 * Draws a divider drawable between adjacent RecyclerView children. When orientation equals
 * verticalOrientation it draws horizontal lines under each child; otherwise it draws vertical
 * lines at each child's right edge. getItemOffsets reserves space for the divider after each item
 * and onDraw paints into that space, so both read the same orientation and drawable fields.
 * setDivider and setOrientation change those shared fields, and the change shows on the next
 * layout and draw pass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration extends DividerItemDecorationBase {
    public Drawable divider;
    public final Rect bounds = new Rect();
    public int orientation;
    /**
     * Fixed at 1 by the constructor; orientation is compared against it to choose the vertical
     * layout.
     */
    public final int verticalOrientation;

    /**
     * Reserves no space when no divider is set. Otherwise it adds the divider's intrinsic height
     * below the item in vertical mode, or its intrinsic width to the right in any other mode; for
     * example, a 2px tall divider in vertical mode yields outRect (0, 0, 0, 2).
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        Drawable drawable = this.divider;
        if (drawable == null) {
            outRect.set(0, 0, 0, 0);
        } else if (this.orientation == this.verticalOrientation) {
            Intrinsics.checkNotNull(drawable);
            outRect.set(0, 0, 0, drawable.getIntrinsicHeight());
        } else {
            Intrinsics.checkNotNull(drawable);
            outRect.set(0, 0, drawable.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int end;
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Nothing is drawn without a layout manager or a divider.
        if (parent.getLayoutManager() != null && this.divider != null) {
            int orientation = this.orientation;
            int verticalOrientation = this.verticalOrientation;
            int index = 0;
            if (orientation == verticalOrientation) {
                // The canvas state is saved so that restore undoes the padding clip once the
                // dividers are drawn.
                c.save();
                int left = 0;
                // With clipToPadding, the divider spans the area inside the left and right padding
                // and drawing is clipped to the padded box; otherwise it spans the full width
                // unclipped.
                if (parent.getClipToPadding()) {
                    left = parent.getPaddingLeft();
                    end = parent.getWidth() - parent.getPaddingRight();
                    c.clipRect(left, parent.getPaddingTop(), end, parent.getHeight() - parent.getPaddingBottom());
                } else {
                    end = parent.getWidth();
                }
                // Visits children 0 to childCount-2: with 3 children, dividers go under children 0
                // and 1 and the loop stops at index 2, while a single child gets none.
                int childCount = parent.getChildCount();
                if (childCount > 0) {
                    while (true) {
                        int next = index + 1;
                        // No divider after the last child.
                        if (index == childCount - 1) {
                            break;
                        }
                        View childAt = parent.getChildAt(index);
                        RecyclerView.R(childAt, this.bounds);
                        // The divider's bottom is this.bounds.bottom after the preceding call,
                        // shifted by the child's rounded translationY so it follows animated
                        // items; with bounds.bottom 200, translationY 0.4 and a 2px divider, it
                        // covers y 198 to 200.
                        int bottom = Math.round(childAt.getTranslationY()) + this.bounds.bottom;
                        Drawable drawable = this.divider;
                        Intrinsics.checkNotNull(drawable);
                        int top = bottom - drawable.getIntrinsicHeight();
                        Drawable drawable2 = this.divider;
                        Intrinsics.checkNotNull(drawable2);
                        drawable2.setBounds(left, top, end, bottom);
                        Drawable drawable3 = this.divider;
                        Intrinsics.checkNotNull(drawable3);
                        drawable3.draw(c);
                        if (next >= childCount) {
                            break;
                        }
                        index = next;
                    }
                }
                c.restore();
                // Returns here so the horizontal branch below is skipped.
                return;
            }
            // Horizontal mode mirrors the vertical one with the axes swapped: the clip, the
            // divider's top and its end come from the top and bottom padding.
            c.save();
            int top = 0;
            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop();
                end = parent.getHeight() - parent.getPaddingBottom();
                c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), end);
            } else {
                end = parent.getHeight();
            }
            int childCount2 = parent.getChildCount();
            if (childCount2 > 0) {
                while (true) {
                    int next = index + 1;
                    // No divider after the last child.
                    if (index == childCount2 - 1) {
                        break;
                    }
                    View child = parent.getChildAt(index);
                    Intrinsics.checkNotNull(parent.getLayoutManager());
                    RecyclerView.R(child, this.bounds);
                    // The divider sits at the child's right edge from this.bounds, shifted by the
                    // rounded translationX, and extends left by its intrinsic width; for example,
                    // right 300 and width 2 give x 298 to 300.
                    int right = Math.round(child.getTranslationX()) + this.bounds.right;
                    Drawable drawable4 = this.divider;
                    Intrinsics.checkNotNull(drawable4);
                    int left = right - drawable4.getIntrinsicWidth();
                    Drawable drawable5 = this.divider;
                    Intrinsics.checkNotNull(drawable5);
                    drawable5.setBounds(left, top, right, end);
                    Drawable drawable6 = this.divider;
                    Intrinsics.checkNotNull(drawable6);
                    drawable6.draw(c);
                    if (next >= childCount2) {
                        break;
                    }
                    index = next;
                }
            }
            c.restore();
        }
    }

    @Override
    public void setDivider(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        // A new drawable takes effect on the next offsets and draw pass; null is rejected here,
        // even though the field starts out null.
        this.divider = drawable;
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
        Intrinsics.checkNotNullParameter(context, "context");
        this.verticalOrientation = 1;
    }
}
