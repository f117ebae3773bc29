/*
 * Draws a vertical letter index on a rounded strip. While it is touched, a wave-shaped bubble
 * swells out of the right edge at the finger, with a circle that shows the chosen letter.
 * onMeasure sets the row height and column position that both onDraw and dispatchTouchEvent use to
 * map between y and a letter index. A touch near the right edge asks animateTo for 1, moves select
 * a letter and tell the listener, and lifting the finger asks for 0 and clears the selection. The
 * bubble, circle and highlighted letter are placed from touchY and scaled by animProgress.
 */
package cn.dortaza.android.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import unnamed.WaveSideBarAnimationListener;

public final class WaveSideBar extends View {
    public static final int ZERO_VALUE = 0;
    /**
     * Swell of the bubble and circle, where 0 is hidden and 1 is fully out.
     */
    public float animProgress;
    public ValueAnimator animator;
    public Paint bubblePaint = new Paint();
    public int bubbleRadius;
    public int bubbleColor;
    public float bubbleX;
    public float centerX;
    public int circleRadius;
    public int height;
    /**
     * Baseline of the selected letter, saved by the letter loop in onDraw and used to draw it
     * again on top.
     */
    public float highlightTextY;
    public int hintTextColor;
    public int hintTextSize;
    public int normalColor;
    public OnTouchLetterChangeListener listener;
    /**
     * The value of selectedIndex when the current event arrived.
     */
    public int lastIndex;
    public int letterHeight;
    public int letterSize;
    public List<String> letters;
    /**
     * -1 means no letter is selected; otherwise this is an index into letters.
     */
    public int selectedIndex = -1;
    public final Paint letterPaint = new Paint();
    public final Paint hintPaint = new Paint();
    public final Path bubblePath = new Path();
    public final Path circlePath = new Path();
    public int topPadding;
    /**
     * Raw row under the finger, which may lie outside letters.
     */
    public int touchIndex;
    public int touchY;
    public int width;

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context , attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        new LinkedHashMap<>();
        String[] letterArray = context.getResources().getStringArray(2130903064);
        // Copies the resource array into a fixed-size list; setLetters can replace it.
        this.letters = Arrays.asList(Arrays.copyOf(letterArray, letterArray.length));
        this.normalColor = Color.parseColor("#969696");
        this.bubbleColor = Color.parseColor("#bef9b81b");
        this.hintTextColor = ContextCompat.getColor(context, android.R.color.white);
        this.letterSize = context.getResources().getDimensionPixelSize(2131165968);
        this.hintTextSize = context.getResources().getDimensionPixelSize(2131165448);
        this.topPadding = context.getResources().getDimensionPixelSize(2131165894);
        this.bubbleRadius = context.getResources().getDimensionPixelSize(2131165918);
        this.circleRadius = context.getResources().getDimensionPixelSize(2131165306);
        this.bubblePaint = new Paint();
        this.bubblePaint.setAntiAlias(true);
        this.bubblePaint.setStyle(Paint.Style.FILL);
        this.bubblePaint.setColor(this.bubbleColor);
        this.hintPaint.setAntiAlias(true);
        this.hintPaint.setColor(this.hintTextColor);
        this.hintPaint.setStyle(Paint.Style.FILL);
        this.hintPaint.setTextSize((float)this.hintTextSize);
        this.hintPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        final float evenY = event.getY();
        final float eventX = event.getX();
        // Taking the snapshot before this event means a move reports a letter only when the row
        // changes.
        lastIndex = selectedIndex;
        // Rows start at topPadding and are letterHeight apart, e.g. y 300 with topPadding 40 and
        // letterHeight 20 gives index 13. Outside the bar the index can be negative or at least
        // letters.size().
        touchIndex = (int)Math.floor((evenY - topPadding) / letterHeight);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Only touches near the right edge start the bubble
                if (eventX < width - bubbleRadius * 1.5) {
                    // Declining the down event means the rest of the gesture is not sent to this
                    // view. For example, width 100 and bubbleRadius 20 reject any x below 70.
                    return false;
                }
                touchY = (int) evenY;
                animateTo(1.0f);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                touchY = (int) evenY;
                // Rows outside the letter range keep the last selection, while the bubble still
                // follows the finger.
                if (lastIndex != touchIndex && touchIndex >= 0 && touchIndex < letters.size()) {
                    selectedIndex = touchIndex;
                    if (listener != null) {
                        listener.onLetterChanged(letters.get(touchIndex));
                    }
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Releasing gives the listener no callback. Clearing selectedIndex makes onDraw
                // stop drawing the highlight and the hint.
                animateTo(0f);
                selectedIndex = -1;
                break;
            }
            default:
            Intrinsics.checkNotNullParameter("else", "message");
                String message = " 333333344\n\relse";

                System.out.println((Object)message);

        }
        // Every accepted gesture is consumed, including actions that no case handles.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // The strip is 2*letterSize wide around centerX and inset letterSize/2 at top and bottom.
        // The same rect is filled and then outlined.
        RectF background = new RectF();
        background.left = this.centerX - (float)this.letterSize;
        background.right = this.centerX + (float)this.letterSize;
        background.top = (float)(this.letterSize / 2);
        background.bottom = (float)this.height - (float)(this.letterSize / 2);
        this.letterPaint.reset();
        this.letterPaint.setStyle(Paint.Style.FILL);
        this.letterPaint.setColor(Color.parseColor("#F9F9F9"));
        this.letterPaint.setAntiAlias(true);
        canvas.drawRoundRect(background, (float)this.letterSize, (float)this.letterSize, this.letterPaint);
        this.letterPaint.reset();
        this.letterPaint.setStyle(Paint.Style.STROKE);
        this.letterPaint.setColor(this.normalColor);
        this.letterPaint.setAntiAlias(true);
        canvas.drawRoundRect(background, (float)this.letterSize, (float)this.letterSize, this.letterPaint);
        int i = 0;

        for(int count = this.letters.size(); i < count; ++i) {
            this.letterPaint.reset();
            this.letterPaint.setColor(this.normalColor);
            this.letterPaint.setAntiAlias(true);
            this.letterPaint.setTextSize((float)this.letterSize);
            this.letterPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics metrics = this.letterPaint.getFontMetrics();
            // A baseline offset of (|top| - bottom)/2 centres the glyph box on the row line. For
            // example, top -20 and bottom 5 give 7.5.
            float y = (float)(this.letterHeight * i + this.topPadding) + (float)Math.abs(-metrics.bottom - metrics.top) / 2;
            if (i == this.selectedIndex) {
                // The selected letter is skipped here and drawn later over the bubble in
                // hintTextColor.
                this.highlightTextY = y;
            } else {
                canvas.drawText(this.letters.get(i), this.centerX, y, this.letterPaint);
            }
        }

        // Wave-shaped bubble on the right edge around the touch point
        this.bubblePath.reset();
        // With r = bubbleRadius, the path runs down the right edge from touchY - 3r to touchY +
        // 3r. A control point 1.8r * animProgress left of the edge at touchY pulls it outward. At
        // progress 0 every x equals width, so nothing shows.
        this.bubblePath.moveTo((float)this.width, (float)(this.touchY - this.bubbleRadius * 3));
        int upperY = this.touchY - this.bubbleRadius * 2;
        int controlX = (int)((double)this.width - Math.cos(0.7853981633974483) * (double)this.bubbleRadius * (double)this.animProgress);
        int y2 = (int)((double)upperY + Math.sin(0.7853981633974483) * (double)this.bubbleRadius);
        this.bubblePath.quadTo((float)this.width, (float)upperY, (float)controlX, (float)y2);
        int peakX = (int)((double)this.width - Math.sin(1.5707963267948966) * ((double)this.bubbleRadius * 1.8) * (double)this.animProgress);
        int lowerY = this.touchY + this.bubbleRadius * 2;
        int j = (int)((double)lowerY - Math.cos(0.7853981633974483) * (double)this.bubbleRadius);
        this.bubblePath.quadTo((float)peakX, (float)this.touchY, (float)controlX, (float)j);
        this.bubblePath.quadTo((float)this.width, (float)lowerY, (float)this.width, (float)(lowerY + this.bubbleRadius));
        this.bubblePath.close();
        canvas.drawPath(this.bubblePath, this.bubblePaint);
        // Circle that slides out with the animation progress
        this.bubbleX = (float)(this.width + this.circleRadius) - ((float)(this.circleRadius * 2) + (float)(this.bubbleRadius * 2)) * this.animProgress;
        this.circlePath.reset();
        this.circlePath.addCircle(this.bubbleX, (float)this.touchY, (float)this.circleRadius, Path.Direction.CW);
        // Removing the bubble's area keeps the overlapping part from being painted twice with the
        // same paint.
        this.circlePath.op(this.bubblePath, Path.Op.DIFFERENCE);
        this.circlePath.close();
        canvas.drawPath(this.circlePath, this.bubblePaint);
        if (this.selectedIndex != -1) {
            this.letterPaint.reset();
            this.letterPaint.setColor(this.hintTextColor);
            this.letterPaint.setTextSize((float)this.letterSize);
            this.letterPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(this.letters.get(this.selectedIndex), this.centerX, this.highlightTextY, this.letterPaint);
            // The letter inside the circle appears only near the end of the slide-out.
            if (this.animProgress >= 0.9F) {
                String text = this.letters.get(this.selectedIndex);
                Paint.FontMetrics hintMetrics = this.hintPaint.getFontMetrics();
                float ty = (float)this.touchY + (float)Math.abs(-hintMetrics.bottom - hintMetrics.top) / 2;
                canvas.drawText(text, this.bubbleX, ty, this.hintPaint);
            }
        }

    }

    public final void animateTo(float target) {
        if (this.animator == null) {
            this.animator = new ValueAnimator();
        }

        ValueAnimator current = this.animator;
        Intrinsics.checkNotNull(current);

        // One animator is reused across touches. Cancelling first stops a running swell before it
        // is sent toward the new target.
        current.cancel();
        current = this.animator;
        Intrinsics.checkNotNull(current);

        current.setFloatValues(new float[]{target});
        current = this.animator;
        Intrinsics.checkNotNull(current);

        // Clearing the listeners before adding one keeps exactly one update listener; otherwise
        // each call would add another.
        current.removeAllUpdateListeners();
        current.addUpdateListener(new WaveSideBarAnimationListener(this));
        current = this.animator;
        Intrinsics.checkNotNull(current);

        current.start();
    }

    public final List<String> getLetters() {
        return this.letters;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.height = View.MeasureSpec.getSize(heightMeasureSpec);
        this.width = this.getMeasuredWidth();
        // The integer row height is shared with the touch mapping, and letters must be non-empty
        // here. For example, height 560, topPadding 40 and 26 letters give 20.
        this.letterHeight = (this.height - this.topPadding) / this.letters.size();
        this.centerX = this.width - this.letterSize * 1.6F;
    }

    public final void setLetters(List<String> letters) {
        this.letters = letters;
        // Only redraws. letterHeight keeps the value from the last measure until the view is
        // measured again.
        this.invalidate();
    }

    public final void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChanged(String letter);
    }
}
