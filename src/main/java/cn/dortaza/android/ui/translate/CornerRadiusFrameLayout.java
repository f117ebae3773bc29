package cn.dortaza.android.ui.translate;

import android.graphics.Canvas;
import android.widget.FrameLayout;

public final class CornerRadiusFrameLayout extends FrameLayout {

    @Override
    public void onSizeChanged(int w, int h, int of, int my) {
        super.onSizeChanged(w, h, of, my);
        throw null;
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip is bracketed by save and restoreToCount so it applies only while this view
        // draws and is undone before the parent continues.
        int saveCount = canvas.save();
        canvas.clipPath(null);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public final void setCornerRadius$app_release(float radius) {
        throw null;
    }

    protected CornerRadiusFrameLayout() {
        super(null);
    }
}
