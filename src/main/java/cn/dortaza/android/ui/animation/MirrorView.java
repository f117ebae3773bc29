/*
 * Draws another view's content onto this view's canvas. setSubstance stores the source and turns
 * this view's drawing on only while a source is set.
 */
package cn.dortaza.android.ui.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class MirrorView extends View {
    public View substance;

    public final View getSubstance() {
        return this.substance;
    }

    public final void setSubstance(View value) {
        this.substance = value;
        // With no source, setWillNotDraw(true) lets the framework skip onDraw. The source is drawn
        // at this view's canvas origin, using its own current state.
        this.setWillNotDraw(value == null);
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        View local = this.substance;
        if (local != null) {
            local.draw(canvas);
        }
    }

    public MirrorView(Context context) {
        super(context);
    }

    public MirrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
