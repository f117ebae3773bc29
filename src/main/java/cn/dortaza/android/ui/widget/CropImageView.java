/*
 * Draws an editable crop outline over the image shown by the superclass and lets the user drag its
 * corners. Corners are stored in image coordinates; each frame, onDraw refreshes the scale, offset
 * and displayed size, then draws four layers in order: the tinted polygon mask, the polygon
 * stroke, the round handles, and a circular magnifier around the dragged corner. The mask step
 * also rebuilds cropPath, which the stroke step then reuses. On touch, ACTION_DOWN picks the
 * corner under the finger. ACTION_MOVE clamps the finger to the displayed image, converts it back
 * to image coordinates and moves linked corners so edges stay horizontal or vertical. ACTION_UP
 * and ACTION_CANCEL rebuild the magnifier snapshot and release the corner.
 */
package cn.dortaza.android.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.widget.subscaleview.SubsamplingScaleImageView;
import cn.dortaza.mpp.model.XYPoint;

import unnamed.CommonUtilsKt;

public class CropImageView extends SubsamplingScaleImageView {
    
    private final PorterDuffXfermode dstOutXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    /**
     * Used in drawMask to paint the polygon fill into an offscreen layer.
     */
    public final PorterDuffXfermode xorXfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
    
    /**
     * Corner points in image (source) coordinates. The default empty array makes onDraw skip every
     * overlay. Only arrays of length 4 or 6 are drawn or picked by touch.
     */
    public XYPoint[] mCropPoints = new XYPoint[0];
    
    /**
     * These style fields are copied into the Paint objects in the constructor. Later, the line
     * setters update their paints and the mask alpha is applied on each draw.
     */
    public int mPointFillColor = Color.WHITE;
    /**
     * Kept in 0–255 by the constructor.
     */
    public int mPointFillAlpha = 75;
    
    public int mLineColor = 0xff00ffff;
    public float mLineWidth = 1f;
    
    public int mMagnifierCrossColor = 0xffff4081;
    
    public int mGuideLineColor = Color.WHITE;
    public float mGuideLineWidth = 0.3f;
    
    /**
     * Kept in 0–255 by the constructor and setMaskAlpha. At 0, drawMask still builds the path but
     * draws no fill.
     */
    public int mMaskAlpha = 86;
    public boolean mShowGuideLine = true;
    public boolean mShowMagnifier = true;
    
    public boolean mDragLimit = true;
    
    public Paint mLinePaint;
    public Paint mPathPaint;
    public Paint mPointFillPaint;
    
    public Paint mMaskPaint;
    
    public Paint mGuideLinePaint;
    
    public Paint mMagnifierBackgroundPaint;
    public Paint mMagnifierCrossPaint;
    
    /**
     * Null until onDraw creates it after its first overlay pass. Rebuilt on ACTION_UP and
     * ACTION_CANCEL when j0 holds.
     */
    public ShapeDrawable magnifierDrawable;
    
    /**
     * Converts dp to pixels for handle size, hit radius, magnifier inset and cross arms. For
     * example, density 3 makes the 15dp hit radius 45 px.
     */
    public final float density = getResources().getDisplayMetrics().density;
    /**
     * Mapping state written by getDrawablePosition: screenX = offsetX + imageX * scaleX. For
     * example, offset 40, scale 0.5 and imageX 200 give 140. scaleX and scaleY always hold the
     * same value.
     */
    public float scaleX;
    public float scaleY;
    public int scaledWidth;
    public int scaledHeight;
    public int offsetX;
    public int offsetY;
    /**
     * The XYPoint instance being dragged, taken from mCropPoints and later matched by reference.
     * Null when no drag is in progress.
     */
    public XYPoint activePoint;
    /**
     * Reused for every frame; drawMask rewinds and rebuilds it.
     */
    public final Path cropPath = new Path();
    public final Matrix shaderMatrix = new Matrix();
    
    public CropImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public CropImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        
        // Attribute defaults match the field initializers, so an attribute left out of the layout
        // keeps the same value.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CropImageView);
        
        // Clamped to 0–255, so 300 becomes 255 and -5 becomes 0.
        mMaskAlpha = Math.min(Math.max(0, t.getInt(R.styleable.CropImageView_mask_alpha, 86)), 255);
        this.mShowGuideLine = t.getBoolean(R.styleable.CropImageView_show_guide_line, true);
        mLineColor = t.getColor(R.styleable.CropImageView_line_color, 0xff00ffff);
        // Dimension defaults are scaled by density. At density 3, the default line is 3 px wide.
        mLineWidth = t.getDimension(R.styleable.CropImageView_line_width, 1 * density);
        mMagnifierCrossColor = t.getColor(R.styleable.CropImageView_magnifier_cross_color, 0xffff4081);
        this.mShowMagnifier = t.getBoolean(R.styleable.CropImageView_show_magnifier, true);
        mGuideLineWidth = t.getDimension(R.styleable.CropImageView_guide_line_width, 0.3f * density);
        mGuideLineColor = t.getColor(R.styleable.CropImageView_guide_line_color, Color.WHITE);
        mPointFillColor = t.getColor(R.styleable.CropImageView_point_fill_color, Color.WHITE);
        mPointFillAlpha = Math.min(Math.max(0, t.getInt(R.styleable.CropImageView_point_fill_alpha, 75)), 255);
        
        t.recycle();
        
        // Paints are built only after all attributes are read, so the XML values reach them.
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(mLineColor);
        mLinePaint.setStrokeWidth(mLineWidth);
        // mLinePaint outlines the handles and mPathPaint strokes the polygon. Both share color and
        // width, and setLineColor and setLineWidth update both.
        mLinePaint.setStyle(Paint.Style.STROKE);
        
        mPointFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointFillPaint.setColor(mPointFillColor);
        mPointFillPaint.setStyle(Paint.Style.FILL);
        mPointFillPaint.setAlpha(mPointFillAlpha);
        
        mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPathPaint.setColor(mLineColor);
        mPathPaint.setStrokeWidth(mLineWidth);
        mPathPaint.setStyle(Paint.Style.STROKE);
        
        mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The mask hue is fixed; only its alpha is configurable. The 86 set here is replaced by
        // mMaskAlpha on every draw.
        mMaskPaint.setColor(Color.parseColor("#699DBD"));
        mMaskPaint.setStyle(Paint.Style.FILL);
        mMaskPaint.setAlpha(86);
        
        mGuideLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGuideLinePaint.setColor(mGuideLineColor);
        mGuideLinePaint.setStyle(Paint.Style.FILL);
        mGuideLinePaint.setStrokeWidth(mGuideLineWidth);
        
        mMagnifierBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMagnifierBackgroundPaint.setColor(Color.WHITE);
        mMagnifierBackgroundPaint.setStyle(Paint.Style.FILL);
        
        mMagnifierCrossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMagnifierCrossPaint.setColor(mMagnifierCrossColor);
        mMagnifierCrossPaint.setStyle(Paint.Style.FILL);
        // The cross arms are 0.8dp thick.
        mMagnifierCrossPaint.setStrokeWidth(0.8f * density);
    }
    
    /**
     * Returns true only for a non-null array of exactly 4 or 6 points. Any other length, including
     * 0, turns off the mask fill, handles and corner picking. The elements are not checked.
     */
    public final boolean isValidPoints(XYPoint[] points) {
        //noinspection RedundantIfStatement
        if (points == null) {
            return false;
        } else if (points.length == 4 || points.length == 6) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Needs a laid-out view, since Bitmap.createBitmap rejects a zero width or height. The
     * snapshot is view-sized: black, with the image scaled into the rectangle it currently
     * occupies on screen. That way snapshot pixel (x, y) matches view pixel (x, y), which lets
     * drawMagnifier aim the shader with plain view coordinates. The overlays are not part of the
     * snapshot.
     */
    public final void createMagnifier() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(this.getBitmap(), null, new Rect(offsetX, offsetY, offsetX + scaledWidth, offsetY + scaledHeight), null);
        canvas.save();
        // CLAMP repeats the edge pixels when the magnifier looks past the snapshot border.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        magnifierDrawable = new ShapeDrawable(new OvalShape());
        magnifierDrawable.getPaint().setShader(shader);
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        // The superclass draws the image first; the crop overlays go on top.
        super.onDraw(canvas);
        if (getCropPoints().length == 0) {
            return;
        }
        // Recomputed every frame so the toScreen conversions and touch mapping use the current
        // scale and offset.
        getDrawablePosition();
        // The order matters: drawMask rebuilds cropPath and drawCropPath strokes it, so swapping
        // them would stroke the previous frame's shape.
        drawMask(canvas);
        drawCropPath(canvas);
        drawPoints(canvas);
        drawMagnifier(canvas);
        
        // Created after the overlay pass of the first frame that has points, so the mapping fields
        // are already set.
        if (magnifierDrawable == null) {
            createMagnifier();
        }
    }
    
    /**
     * When j0 is false, every mapping field keeps its previous value, which is zero before the
     * first update. For example, a z() of 2000 and getScale() 0.54 give scaledWidth 1080. E is
     * truncated to whole pixels.
     */
    private void getDrawablePosition() {
        if (j0) {
            scaleX = getScale();
            scaleY = getScale();
            int sourceWidth = z();
            int sourceHeight = y();
            scaledWidth = Math.round(sourceWidth * scaleX);
            scaledHeight = Math.round(sourceHeight * scaleY);
            offsetX = (int) E.x;
            offsetY = (int) E.y;
        }
    }
    
    public void drawMask(Canvas canvas) {
        // Returns early only when the alpha is 0 and the points are invalid. With valid points the
        // path is still built at alpha 0, because drawCropPath needs it.
        if (mMaskAlpha <= 0 && !isValidPoints(mCropPoints)) {
            return;
        }
        Path path = null;
        if (isValidPoints(mCropPoints)) {
            // rewind clears the previous contour but keeps the path's allocated storage.
            cropPath.rewind();
            // move
            XYPoint point = mCropPoints[0];
            float pointX = toScreenX(point);
            float pointY = toScreenY(point);
            cropPath.moveTo(pointX, pointY);
            float x;
            float y;
            float lastX = 0;
            float lastY = 0;
            for (int i = 0, size = mCropPoints.length; i < size; i++) {
                point = mCropPoints[i];
                x = toScreenX(point);
                y = toScreenY(point);
                // With six points, extra corners are inserted before indexes 3 and 5 so edges
                // never run diagonally. Example: last point (100,50) and point 3 at (160,120) add
                // (160,50) first, a horizontal-then-vertical step. For index 5, last (160,120) and
                // point 5 at (40,200) add (160,200), a vertical-then-horizontal step.
                if (mCropPoints.length == 6) {
                    if (i == 3 && x != lastX) {
                        cropPath.lineTo(x, lastY);
                    } else if (i == 5 && y != lastY) {
                        cropPath.lineTo(lastX, y);
                    }
                }
                cropPath.lineTo(x, y);
                lastX = x;
                lastY = y;
            }
            // Closing joins the last point back to the first.
            cropPath.close();
            path = cropPath;
        }
        if (path != null && mMaskAlpha > 0) {
            mMaskPaint.setAlpha(mMaskAlpha);
            // The layer is bounded by the displayed image, so the fill cannot spill outside it.
            // mMaskPaint, now holding mMaskAlpha, is used again when the layer is composited back.
            int id = canvas.saveLayer(offsetX, offsetY, offsetX + scaledWidth, offsetY + scaledHeight, mMaskPaint, Canvas.ALL_SAVE_FLAG);
            
            mMaskPaint.setXfermode(xorXfermode);
            canvas.drawPath(path, mMaskPaint);
            // Cleared right away so the next frame's saveLayer uses a plain paint.
            mMaskPaint.setXfermode(null);
            
            // Composites the layer onto the canvas.
            canvas.restoreToCount(id);
        }
    }
    
    public void drawCropPath(@NonNull Canvas canvas) {
        // This strokes the path last built in drawMask. The path stays empty until a valid point
        // set has been drawn.
        if (cropPath != null) {
            canvas.drawPath(cropPath, mPathPaint);
        }
    }
    
    public final float toScreenX(XYPoint p) {
        return offsetX + p.x * scaleX;
    }
    
    public final float toScreenY(XYPoint p) {
        return offsetY + p.y * scaleY;
    }
    
    /**
     * Each handle is a 10dp circle, filled and then outlined. The touch hit radius in onTouchEvent
     * is larger, at 15dp.
     */
    public void drawPoints(Canvas canvas) {
        if (isValidPoints(mCropPoints)) {
            float x;
            float y;
            for (XYPoint point : mCropPoints) {
                x = toScreenX(point);
                y = toScreenY(point);
                canvas.drawCircle(x, y, 10 * density, mPointFillPaint);
                canvas.drawCircle(x, y, 10 * density, mLinePaint);
            }
        }
    }
    
    public void drawMagnifier(Canvas canvas) {
        if (mShowMagnifier && activePoint != null) {
            float activeX = toScreenX(activePoint);
            float activeY = toScreenY(activePoint);
            // getWidth() is an int, so this is integer division. For example, 1080 gives r = 135
            // and a 270 px circle, inset by 1dp on each side.
            float r = (getWidth() / 8);
            // For r = 135 at density 3 the inset is 3 px, giving bounds (3,3,267,267).
            int wh = (int) (1 * density);
            magnifierDrawable.setBounds(wh, wh, ((int) r * 2) - wh, ((int) r * 2) - wh);
            float cx = r;
            // The magnifier normally sits at the top-left corner. If the finger is within 2.5r of
            // the view origin (337.5 px for r = 135), it moves so its right edge is at getWidth().
            if (r * 2.5 > CommonUtilsKt.getFloatDistance(activeX, activeY, 0, 0)) {// 手指与放大镜位置太近，防止遮挡，手指在左上角时放大镜放到右上角
                cx = getWidth() - r;
                magnifierDrawable.setBounds(getWidth() - ((int) r * 2) + wh, wh, getWidth() - wh, ((int) r * 2) - wh);
            }
            // The magnifier's vertical centre is always r, so it stays at the top of the view.
            float cy = r;
            canvas.drawCircle(cx, cy, r, mMagnifierBackgroundPaint);
            // Only translation, no scaling: the snapshot pixel under the finger lands at the
            // circle centre. Example: finger (500,800) with cx = cy = 135 translates by
            // (-365,-665).
            shaderMatrix.setTranslate(cx - activeX, cy - activeY);
            magnifierDrawable.getPaint().getShader().setLocalMatrix(shaderMatrix);
            magnifierDrawable.draw(canvas);
            // Each cross arm reaches 30dp from the centre.
            float lineLength = 30 * density;
            canvas.drawLine(cx, cy - lineLength, cx, cy + lineLength, mMagnifierCrossPaint);
            canvas.drawLine(cx - lineLength, cy, cx + lineLength, cy, mMagnifierCrossPaint);
        }
    }
    
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // find active point
                XYPoint point = null;
                // Picks the first point in array order whose screen position is within 15dp
                // (Euclidean distance) of the finger. Overlapping handles therefore favour the
                // lower index.
                if (isValidPoints(mCropPoints)) {
                    float px = event.getX();
                    float py = event.getY();
                    XYPoint t;
                    for (int i = 0, size = mCropPoints.length; i < size; i++) {
                        t = mCropPoints[i];
                        float tx = toScreenX(t);
                        float ty = toScreenY(t);
                        if (Math.sqrt(Math.pow(px - tx, 2) + Math.pow(py - ty, 2)) < 15 * density) {
                            point = t;
                            break;
                        }
                    }
                }
                // A press away from every handle clears activePoint. handled is then false, so the
                // event goes to the superclass.
                activePoint = point;
                handled = activePoint != null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePoint != null) {
                    // update active point & maintain polygon shape
                    int activeIndex = -1;
                    for (int i = 0, size = mCropPoints.length; i < size; i++) {
                        if (activePoint == mCropPoints[i]) {
                            activeIndex = i;
                            break;
                        }
                    }
                    
                    // The finger is clamped to the displayed image and then mapped back: image =
                    // (screen - offset) / scale. Example: offsetX 40, scale 0.5 and finger x 20
                    // clamp to 40, giving image x 0.
                    float currentX = Math.min(Math.max(event.getX(), offsetX), offsetX + scaledWidth);
                    float point2imgX = (currentX - offsetX) / scaleX;
                    float currentY = Math.min(Math.max(event.getY(), offsetY), offsetY + scaledHeight);
                    float point2imgY = (currentY - offsetY) / scaleY;
                    // The direction is taken from the old y, so it must be read before
                    // activePoint.y is overwritten.
                    boolean down = point2imgY > activePoint.y;
                    boolean up = point2imgY < activePoint.y;
                    
                    activePoint.x = point2imgX;
                    activePoint.y = point2imgY;
                    
                    // Each case copies the moved coordinate into its linked points. The down and
                    // up guards then push a neighbour's y so that 5 stays at or below 0, 2 at or
                    // below 1, 3 at or below 2, and 4 at or below 5. This keeps the stepped
                    // outline from folding over.
                    if (mCropPoints.length == 6) {
                        switch (activeIndex) {
                            case 0:
                                mCropPoints[1].y = point2imgY;
                                mCropPoints[5].x = point2imgX;
                                if (down && (mCropPoints[5].y - mCropPoints[0].y) < 0) {
                                    mCropPoints[5].y = mCropPoints[0].y;
                                }
                                if (down && (mCropPoints[2].y - mCropPoints[1].y) < 0) {
                                    mCropPoints[2].y = mCropPoints[1].y;
                                }
                                break;
                            case 1:
                                mCropPoints[0].y = point2imgY;
                                mCropPoints[2].x = point2imgX;
                                if (down && (mCropPoints[2].y - mCropPoints[1].y) < 0) {
                                    mCropPoints[2].y = mCropPoints[1].y;
                                }
                                if (down && (mCropPoints[5].y - mCropPoints[0].y) < 0) {
                                    mCropPoints[5].y = mCropPoints[0].y;
                                }
                                break;
                            case 2:
                                mCropPoints[1].x = point2imgX;
                                if (down && (mCropPoints[3].y - mCropPoints[2].y) < 0) {
                                    mCropPoints[3].y = mCropPoints[2].y;
                                }
                                if (up && (mCropPoints[2].y - mCropPoints[1].y) < 0) {
                                    mCropPoints[1].y = mCropPoints[2].y;
                                }
                                mCropPoints[4].y = mCropPoints[3].y;
                                mCropPoints[0].y = mCropPoints[1].y;
                                break;
                            case 3:
                                mCropPoints[4].y = point2imgY;
                                if (down && (mCropPoints[4].y - mCropPoints[5].y) < 0) {
                                    mCropPoints[4].y = mCropPoints[5].y;
                                }
                                if (up && (mCropPoints[4].y - mCropPoints[5].y) < 0) {
                                    mCropPoints[5].y = mCropPoints[4].y;
                                }
                                if (up && (mCropPoints[3].y - mCropPoints[2].y) < 0) {
                                    mCropPoints[2].y = mCropPoints[3].y;
                                }
                                break;
                            case 4:
                                mCropPoints[3].y = point2imgY;
                                if (up && (mCropPoints[4].y - mCropPoints[5].y) < 0) {
                                    mCropPoints[5].y = mCropPoints[4].y;
                                }
                                if (up && (mCropPoints[3].y - mCropPoints[2].y) < 0) {
                                    mCropPoints[2].y = mCropPoints[3].y;
                                }
                                if (up && (mCropPoints[5].y - mCropPoints[0].y) < 0) {
                                    mCropPoints[0].y = mCropPoints[5].y;
                                }
                                mCropPoints[1].y = mCropPoints[0].y;
                                break;
                            case 5:
                                mCropPoints[0].x = point2imgX;
                                if (down && (mCropPoints[4].y - mCropPoints[5].y) < 0) {
                                    mCropPoints[4].y = mCropPoints[5].y;
                                }
                                if (up && (mCropPoints[5].y - mCropPoints[0].y) < 0) {
                                    mCropPoints[0].y = mCropPoints[5].y;
                                }
                                mCropPoints[3].y = mCropPoints[4].y;
                                mCropPoints[1].y = mCropPoints[0].y;
                                break;
                        }
                    } else {
                        // Rectangle corners share x with their vertical neighbour and y with their
                        // horizontal one. Example: moving corner 0 to (30,40) sets corner 1's y to
                        // 40 and corner 3's x to 30.
                        switch (activeIndex) {
                            case 0:// 左上角
                                mCropPoints[1].y = point2imgY;
                                mCropPoints[3].x = point2imgX;
                                break;
                            case 1:// 右上角
                                mCropPoints[0].y = point2imgY;
                                mCropPoints[2].x = point2imgX;
                                break;
                            case 2:// 右下角
                                mCropPoints[1].x = point2imgX;
                                mCropPoints[3].y = point2imgY;
                                break;
                            case 3:// 左下角
                                mCropPoints[0].x = point2imgX;
                                mCropPoints[2].y = point2imgY;
                                break;
                        }
                    }
                }
                // MOVE counts as handled even without an active point, but the return check below
                // still hands it to the superclass then.
                handled = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Refreshes the snapshot so the next drag magnifies the current view.
                if (j0) {
                    createMagnifier();
                }
                activePoint = null;
                handled = true;
                break;
            default:
                handled = true;
                break;
        }
        // Redraws on every event, so handles and magnifier follow the finger.
        invalidate();
        // Events are consumed only while a corner is held. Otherwise, including ACTION_UP after
        // activePoint is cleared, the superclass gets them.
        if (activePoint != null && handled) {
            return true;
        }
        return super.onTouchEvent(event);
    }
    
    /**
     * Ignored with a warning unless j0 holds. The array itself is stored, so later drags write
     * into the caller's XYPoint objects.
     */
    public final void setCropPoints(@NonNull XYPoint[] point) {
        if (!j0) {
            Log.w("CropImageView", "should call after set drawable");
            return;
        }
        mCropPoints = point;
        invalidate();
    }
    
    public final XYPoint[] getCropPoints() {
        return mCropPoints;
    }
    
    /**
     * These accessors read or write the field only; they neither touch the paints nor redraw.
     */
    public final float getMGuideLineWidth$app_release() {
        return mGuideLineWidth;
    }
    
    public final void setMGuideLineWidth$app_release(float f) {
        mGuideLineWidth = f;
    }
    
    public final float getMLineWidth$app_release() {
        return mLineWidth;
    }
    
    public final void setMLineWidth$app_release(float f) {
        mLineWidth = f;
    }
    
    public final int getMLineColor$app_release() {
        return mLineColor;
    }
    
    public final void setMLineColor$app_release(int i) {
        mLineColor = i;
    }
    
    public final int getMMagnifierCrossColor$app_release() {
        return mMagnifierCrossColor;
    }
    
    public final void setMMagnifierCrossColor$app_release(int i) {
        mMagnifierCrossColor = i;
    }
    
    public final int getMMaskAlpha$app_release() {
        return mMaskAlpha;
    }
    
    public final void setMMaskAlpha$app_release(int i) {
        mMaskAlpha = i;
    }
    
    public final boolean getMShowGuideLine$app_release() {
        return mShowGuideLine;
    }
    
    public final void setMShowGuideLine$app_release(boolean b) {
        mShowGuideLine = b;
    }
    
    public final boolean getMShowMagnifier$app_release() {
        return mShowMagnifier;
    }
    
    public final void setMShowMagnifier$app_release(boolean b) {
        mShowMagnifier = b;
    }
    
    public final boolean getMDragLimit$app_release() {
        return mDragLimit;
    }
    
    public final void setMDragLimit$app_release(boolean b) {
        mDragLimit = b;
    }
    
    @NonNull
    public final XYPoint[] getMCropPoints$app_release() {
        return mCropPoints;
    }
    
    /**
     * Unlike setCropPoints, this skips the j0 check and does not redraw.
     */
    public final void setMCropPoints$app_release(@NonNull XYPoint[] xYPointArr) {
        mCropPoints = xYPointArr;
    }
    
    public final int getMPointFillColor$app_release() {
        return mPointFillColor;
    }
    
    public final void setMPointFillColor$app_release(int i) {
        mPointFillColor = i;
    }
    
    public final int getMPointFillAlpha$app_release() {
        return mPointFillAlpha;
    }
    
    public final void setMPointFillAlpha$app_release(int i) {
        mPointFillAlpha = i;
    }
    
    public final int getMGuideLineColor$app_release() {
        return mGuideLineColor;
    }
    
    public final void setMGuideLineColor$app_release(int i) {
        mGuideLineColor = i;
    }
    
    public final void setPointFillColor(int i) {
        this.mPointFillColor = i;
    }
    
    public final void setPointFillAlpha(int i) {
        this.mPointFillAlpha = i;
    }
    
    /**
     * Recolors both the handle-outline paint and the polygon-stroke paint, then redraws.
     */
    public final void setLineColor(int i) {
        this.mLineColor = i;
        mLinePaint.setColor(mLineColor);
        mPathPaint.setColor(mLineColor);
        invalidate();
    }
    
    /**
     * The width is in pixels and is not scaled by density.
     */
    public final void setLineWidth(int i) {
        this.mLineWidth = i;
        mLinePaint.setStrokeWidth(mLineWidth);
        mPathPaint.setStrokeWidth(mLineWidth);
        invalidate();
    }
    
    public final void setMagnifierCrossColor(int i) {
        this.mMagnifierCrossColor = i;
    }
    
    /**
     * Clamped to 0–255 (300 becomes 255); drawMask applies it on the next draw.
     */
    public final void setMaskAlpha(int i) {
        this.mMaskAlpha = Math.min(Math.max(0, i), 255);
        invalidate();
    }
    
    public final void setGuideLineColor(int i) {
        this.mGuideLineColor = i;
    }
    
    public final void setGuideLineWidth(float width) {
        this.mGuideLineWidth = width;
    }
    
    public final void setShowGuideLine(boolean show) {
        this.mShowGuideLine = show;
        invalidate();
    }
    
    public final void setShowMagnifier(boolean z) {
        this.mShowMagnifier = z;
    }
    
    public final void setDragLimit(boolean limit) {
        this.mDragLimit = limit;
    }
    
}
