/*
 * Clips itself and all its children to a rounded rectangle of its current size. onSizeChanged
 * builds the outline, draw clips to it around the normal drawing, and changing the radius rebuilds
 * the outline at the current size and redraws.
 */
package cn.dortaza.android.ui.translate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class CornerRadiusFrameLayout extends FrameLayout {

    /** Rounded outline of the view's bounds, rebuilt when the size or the radius changes. */
    private final Path path = new Path();
    private float cornerRadius;

    @Override
    public void onSizeChanged(int w, int h, int of, int my) {
        super.onSizeChanged(w, h, of, my);
        path.reset();
        path.addRoundRect(new RectF(0, 0, w, h), cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();
        // The clip is saved and restored around super.draw so it does not leak into drawing done
        // by the parent.
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public final void setCornerRadius$app_release(float radius) {
        cornerRadius = radius;
        // Changing only the radius does not trigger a size change, so the path is rebuilt here
        // with the current width and height.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    protected CornerRadiusFrameLayout() {
        super(null);
    }

    public CornerRadiusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
