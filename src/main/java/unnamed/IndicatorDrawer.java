/*
 * Facade renderer that picks a concrete indicator renderer from the options' style and forwards
 * drawing and item-offset measurement to it. The constructor picks the first renderer, and
 * setIndicatorOptions can be called again later to swap it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;

public final class IndicatorDrawer implements IDrawer {
    public IDrawer mIDrawer;

    public final void setIndicatorOptions(IndicatorOptions indicatorOptions) {
        Intrinsics.checkParameterIsNotNull(indicatorOptions, "indicatorOptions");
        int i = indicatorOptions.indicatorStyle;
        // Style 2 selects the dash renderer, style 4 the round-rect renderer, and every other
        // value falls back to PagerIndicatorRenderer.
        if (i != 2) {
            this.mIDrawer = i != 4 ? new PagerIndicatorRenderer(indicatorOptions) : new RoundRectIndicatorRenderer(indicatorOptions);
        } else {
            this.mIDrawer = new DashIndicatorRenderer(indicatorOptions);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        IDrawer drawer = this.mIDrawer;
        if (drawer != null) {
            drawer.draw(canvas);
        } else {
            // Reached only if the public field was set to null after construction; the helper
            // throws, and the throw null line only satisfies the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("mIDrawer");
            throw null;
        }
    }

    @Override
    public BaseIndicatorRenderer.MeasureResult getItemOffset(int position, int itemCount) {
        IDrawer drawer = this.mIDrawer;
        if (drawer != null) {
            return drawer.getItemOffset(position, itemCount);
        }
        Intrinsics.throwUninitializedPropertyAccessException("mIDrawer");
        throw null;
    }

    public IndicatorDrawer(IndicatorOptions indicatorOptions) {
        Intrinsics.checkParameterIsNotNull(indicatorOptions, "indicatorOptions");
        setIndicatorOptions(indicatorOptions);
    }
}
