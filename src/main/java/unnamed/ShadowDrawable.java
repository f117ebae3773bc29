/*
 * Supplies static helpers that compute a shadow's extent from its radius. The drawable itself
 * paints nothing, ignores alpha and color filters, and reports itself as translucent.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ShadowDrawable extends Drawable {
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));

    /**
     * When addDegree is set, adds the part of maxShadowSize that a 45 degree corner leaves uncovered.
     */
    public static float computeShadowSize(float shadowRadius, float maxShadowSize, boolean addDegree) {
        // Example: radius 4, max 10 and addDegree true give 4 + (1 − 0.7071) × 10 ≈ 6.93; with
        // addDegree false the radius 4 is returned unchanged.
        return addDegree ? (float) (shadowRadius + (1 - COS_45_DEGREES) * maxShadowSize) : shadowRadius;
    }

    public static float computeShadowSizeScaled(float shadowRadius, float maxShadowSize, boolean addDegree) {
        // Same as computeShadowSize, but the radius is first scaled by 1.5, so radius 4 with max
        // 10 gives 6 + 2.93 ≈ 8.93.
        float radius = shadowRadius * 1.5f;
        return addDegree ? (float) (radius + (1 - COS_45_DEGREES) * maxShadowSize) : radius;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
