package cn.dortaza.android.ui.widget.subscaleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Image view with pinch zoom and pan over one decoded bitmap. The crop views draw on top of it,
 * mapping image coordinates with getScale() and the translation E.
 * Short member names are the ones its subclasses and pages use: j0 ready, E view translation,
 * z()/y() source width/height, x() reset, t0 a scratch matrix, o0..r0 listeners, e an animation.
 */
public class SubsamplingScaleImageView extends View {

    /** Told when the image is laid out (scale and translation known) and when it is loaded. */
    public interface OnImageEventListener {
        void onReady();

        void onImageLoaded();
    }

    public Bitmap bitmap;
    public boolean bitmapIsCached;
    /** Ready: the first layout of the image is done, so scale and E hold valid values. */
    public boolean j0;
    /** Translation of the image's top-left corner in view pixels. */
    public PointF E = new PointF();
    private float scale;
    public float maxScale = 4f;
    /** Scratch matrix, also used by subclasses to draw pieces of the image. */
    public final Matrix t0 = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public OnImageEventListener o0;
    public View.OnLongClickListener p0;
    public Object q0;
    public Object r0;

    private int sWidth;
    private int sHeight;
    private ValueAnimator animator;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!j0) return false;
                zoomAround(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!j0) return false;
                E.x -= distanceX;
                E.y -= distanceY;
                fitBounds();
                invalidate();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (p0 != null) p0.onLongClick(SubsamplingScaleImageView.this);
            }
        });
    }

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public void setOnImageEventListener(OnImageEventListener listener) {
        this.o0 = listener;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.p0 = listener;
    }

    /** Shows a new image; it is fitted inside the view at the next draw. */
    public void setImage(ImageSource source) {
        x(true);
        if (source == null || source.bitmap == null) return;
        bitmap = source.bitmap;
        bitmapIsCached = source.cached;
        sWidth = bitmap.getWidth();
        sHeight = bitmap.getHeight();
        if (o0 != null) o0.onImageLoaded();
        requestLayout();
        invalidate();
    }

    /** Resets scale and translation; with newImage the image is dropped as well. */
    public void x(boolean newImage) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        j0 = false;
        scale = 0f;
        E = new PointF();
        if (newImage) {
            if (bitmap != null && !bitmapIsCached && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
            sWidth = 0;
            sHeight = 0;
        }
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Source (image) width in pixels. */
    public int z() {
        return sWidth;
    }

    /** Source (image) height in pixels. */
    public int y() {
        return sHeight;
    }

    public final float getScale() {
        return scale;
    }

    public final boolean isReady() {
        return j0;
    }

    /** The scale at which the whole image fits in the view. */
    public final float minScale() {
        if (sWidth <= 0 || sHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) return 1f;
        return Math.min(getWidth() / (float) sWidth, getHeight() / (float) sHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (j0) {
            j0 = false;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled() || sWidth == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (!j0) {
            scale = minScale();
            E.set((getWidth() - sWidth * scale) / 2f, (getHeight() - sHeight * scale) / 2f);
            j0 = true;
            if (o0 != null) o0.onReady();
        }
        drawMatrix.setScale(scale, scale);
        drawMatrix.postTranslate(E.x, E.y);
        canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            handled = gestureDetector.onTouchEvent(event) || handled;
        }
        return handled || super.onTouchEvent(event);
    }

    private void zoomAround(float newScale, float focusX, float focusY) {
        float clamped = Math.max(minScale(), Math.min(maxScale * Math.max(1f, minScale()), newScale));
        // The image point under the focus stays under it.
        float sx = (focusX - E.x) / scale;
        float sy = (focusY - E.y) / scale;
        scale = clamped;
        E.x = focusX - sx * scale;
        E.y = focusY - sy * scale;
        fitBounds();
        invalidate();
    }

    /** Keeps the image over the view: centred on an axis where it is smaller, edge to edge otherwise. */
    private void fitBounds() {
        float w = sWidth * scale;
        float h = sHeight * scale;
        if (w <= getWidth()) {
            E.x = (getWidth() - w) / 2f;
        } else {
            E.x = Math.min(0f, Math.max(getWidth() - w, E.x));
        }
        if (h <= getHeight()) {
            E.y = (getHeight() - h) / 2f;
        } else {
            E.y = Math.min(0f, Math.max(getHeight() - h, E.y));
        }
    }

    /** Animates to a scale with the given image point (source coordinates) at the view centre. */
    public static final class e {
        public final float targetScale;
        public final PointF sCenter;
        public final SubsamplingScaleImageView view;
        /** Duration in milliseconds. */
        public long d = 500L;

        public e(float targetScale, PointF sCenter, SubsamplingScaleImageView view) {
            this.targetScale = targetScale;
            this.sCenter = sCenter;
            this.view = view;
        }

        /** Starts the animation; without a ready view it does nothing. */
        public void a() {
            final SubsamplingScaleImageView v = view;
            if (v == null || !v.j0 || sCenter == null) return;
            if (v.animator != null) v.animator.cancel();
            final float startScale = v.scale;
            final float startX = v.E.x;
            final float startY = v.E.y;
            final float endScale = Math.max(v.minScale(), Math.min(v.maxScale * Math.max(1f, v.minScale()), targetScale));
            final float endX = v.getWidth() / 2f - sCenter.x * endScale;
            final float endY = v.getHeight() / 2f - sCenter.y * endScale;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(d);
            animator.addUpdateListener(animation -> {
                float f = (float) animation.getAnimatedValue();
                v.scale = startScale + (endScale - startScale) * f;
                v.E.x = startX + (endX - startX) * f;
                v.E.y = startY + (endY - startY) * f;
                if (f >= 1f) v.fitBounds();
                v.invalidate();
            });
            v.animator = animator;
            animator.start();
        }
    }
}
