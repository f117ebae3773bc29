/*
 * Tints a surface color by elevation when the theme enables it. Only colors whose full-alpha form
 * equals targetAlpha are changed. The opaque color is blended toward the theme color by an amount
 * that grows with elevation in dp, optionally composited with a faint overlay, and then given back
 * its original alpha. Theme values are read once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

public class ThemeColorAdjuster {

    /**
     * 0.02 × 255 = 5.1, which rounds to an alpha of 5.
     */
    public static final int ALPHA_SCALE = (int) Math.round(0.02 * 255d);

    public final boolean enabled;
    public final int color;
    public final int overlayColor;
    public final int targetAlpha;
    public final float density;

    public ThemeColorAdjuster(Context context) {
        boolean enabled = IntListUtils.resolveBoolean(context, 2130969150, false);
        int color = IntListUtils.resolveColor(context, 2130969149, 0);
        int overlayColor = IntListUtils.resolveColor(context, 2130969148, 0);
        int targetAlpha = IntListUtils.resolveColor(context, 2130968933, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.color = color;
        this.overlayColor = overlayColor;
        this.targetAlpha = targetAlpha;
        this.density = density;
    }

    public int adjustColor(int color, float elevation) {
        // Returns the color unchanged when disabled or when its full-alpha form differs from
        // targetAlpha.
        if (!enabled || ColorHelper.withAlpha(color, 0xFF) != targetAlpha) {
            return color;
        }
        float overlayAlpha = 0f;
        // A zero or negative density or elevation leaves the blend amount at 0.
        if (!(density <= 0f) && !(elevation <= 0f)) {
            // Example: elevation 8 at density 2 gives y = 4; ln(5) ≈ 1.609, × 4.5 ≈ 7.24, + 2 ≈
            // 9.24, / 100 ≈ 0.092.
            float y = elevation / density;
            overlayAlpha = ((float) Math.log1p(y) * 4.5f + 2f) / 100f;
            overlayAlpha = Math.min(overlayAlpha, 1f);
        }
        // The alpha is saved because blending is done on the opaque color and the alpha is
        // restored at the end.
        int alpha = Color.alpha(color);
        color = ColorHelper.withAlpha(color, 0xFF);
        color = IntListUtils.blendColors(color, this.color, overlayAlpha);
        // The faint overlay is added only when some blending happened and an overlay color is set.
        if (overlayAlpha > 0 && overlayColor != 0) {
            color = ColorHelper.composite(ColorHelper.withAlpha(overlayColor, ALPHA_SCALE), color);
        }
        return ColorHelper.withAlpha(color, alpha);
    }

}
