/*
 * Adds an optional status-bar-height top inset and draws a full-screen dimming layer over its
 * children. The constructor reads attribute index 0 into showTop, reads and caches the status-bar
 * height when it is true, and sets a transparent background. When hosted directly by an Activity
 * it also allocates an alpha-only bitmap the size of the screen. draw() repaints that bitmap with
 * an alpha scaled from dimAlpha and paints it on top of the children, so callers change dimAlpha
 * and then invalidate the view. The bottom-sheet callback field is handed this view at
 * construction.
 */
package cn.dortaza.android.ui.translate;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.reflect.Field;

import unnamed.BgBottomSheetCallback;
import unnamed.BitmapUtils;
import unnamed.DeviceUtils;
import unnamed.DisplayUtils;
import unnamed.StatusBarUtils;
import unnamed.Styleable;

public final class BgConstraintLayout extends ConstraintLayout {

    public final Paint paint = new Paint();
    public boolean showTop;
    public Bitmap bgBitmap;
    /**
     * Dimming strength: zero or below draws no overlay, and 0 to 1 maps linearly onto alpha 0 to
     * 0x99.
     */
    public double dimAlpha;
    public float alphaPercent = 1.0f;
    public BottomSheetBehavior.BottomSheetCallback behavior = new BgBottomSheetCallback(this);
    public int viewCount;

    public BgConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.BgConstraintLayout);
        showTop = typedArray.getBoolean(0, false);
        if (getShowTop()) {
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            Context ctx = getContext();
            // The status bar height is read once from the framework dimens and cached.
            if (StatusBarUtils.statusBarHeight == -1) {
                Field field = null;
                Object dimen = null;
                try {
                    // The framework's internal dimen class is loaded by name and instantiated so
                    // its static id fields can be read through Field.get; any failure leaves field
                    // or dimen null and the cached height stays unset here.
                    Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                    dimen = dimenClass.newInstance();
                    if (DeviceUtils.hasLargeStatusBar.get(null).booleanValue()) {
                        try {
                            // The large variant is tried only when the device flag is set, and a
                            // missing field drops back to the standard status_bar_height name
                            // below.
                            field = dimenClass.getField("status_bar_height_large");
                        } catch (Throwable e) {
                            e.printStackTrace();
                            field = null;
                        }
                    }
                    if (field == null) {
                        field = dimenClass.getField("status_bar_height");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (field != null && dimen != null) {
                    try {
                        // The field's value is a resource id, turned into an int through its
                        // string form and then resolved to pixels against this view's resources.
                        int resId = Integer.parseInt(field.get(dimen).toString());
                        StatusBarUtils.statusBarHeight = ctx.getResources().getDimensionPixelSize(resId);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Fall back to 25dp when the framework value is unavailable.
                if (StatusBarUtils.statusBarHeight <= 0) {
                    StatusBarUtils.statusBarHeight = DisplayUtils.dpToPx(ctx, 25);
                }
            }
            // The height is added to the existing top padding, so padding from XML is kept beneath
            // the inset.
            setPadding(
                    paddingLeft,
                    paddingTop + StatusBarUtils.statusBarHeight,
                    getPaddingRight(),
                    getPaddingBottom()
            );
        }
        typedArray.recycle();
        setBackgroundColor(Color.TRANSPARENT);
        // The overlay bitmap is created only when the context is an Activity and a screen size
        // comes back; otherwise bgBitmap stays null and draw() never dims.
        if (getContext() instanceof Activity) {
            int[] screenSize = BitmapUtils.getScreenSize(getContext());
            if (screenSize != null)
                bgBitmap = Bitmap.createBitmap(
                        screenSize[0],
                        screenSize[1] + 100,
                        Bitmap.Config.ALPHA_8
                );
            if (null != bgBitmap)
                bgBitmap.eraseColor(0x99000000);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        if (dimAlpha > 0) {
            int i = 0;
            // The alpha byte is dimAlpha times 0x99, truncated and shifted into the top byte over
            // black; dimAlpha 0.5 gives (int) 76.5 = 76 = 0x4C, so 0x4C000000.
            int dimColor = (((int) (dimAlpha * 0x99)) << 24) | i;
            if (bgBitmap != null) {
                if (bgBitmap != null)
                    bgBitmap.eraseColor(dimColor);
                // Drawing after super.draw places the overlay above every child.
                canvas.drawBitmap(bgBitmap, 0, 0, paint);
            }
        }
    }

    public final float getAlphaPercent() {
        return alphaPercent;
    }

    public final BottomSheetBehavior.BottomSheetCallback getBehavior() {
        return behavior;
    }

    public final Bitmap getBgBitmap() {
        return bgBitmap;
    }

    public final Paint getPaint() {
        return paint;
    }

    public final boolean getShowTop() {
        return showTop;
    }

    public final int getViewCount() {
        return viewCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        return super.onInterceptHoverEvent(event);
    }

    public final void setAlphaPercent(float alphaPercent) {
        this.alphaPercent = alphaPercent;
    }

    public final void setBehavior(BottomSheetBehavior.BottomSheetCallback behavior) {
        this.behavior = behavior;
    }

    public final void setBgBitmap(Bitmap bgBitmap) {
        this.bgBitmap = bgBitmap;
    }

    /**
     * Turning showTop off zeroes the top padding, dropping both the inset and any XML top padding;
     * turning it on again does not restore the inset.
     */
    public final void setShowTop(boolean showTop) {
        this.showTop = showTop;
        if (!showTop) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
        }
    }

    public final void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
