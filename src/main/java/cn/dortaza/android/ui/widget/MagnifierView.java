/*
 * View that the user drags around: on press it records its own position and the raw screen
 * position of the touch, and on each move it sets its x and y to the start position plus how far
 * the finger has travelled. onDraw paints nothing.
 */
package cn.dortaza.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The magnifier widget.
 */
public class MagnifierView extends View {
    public float originX;
    public float originY;
    public float downRawX, downRawY;

    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK strips the pointer index bits so only the action type is compared.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                originX = getX();
                originY = getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates keep the delta independent of the view's own movement:
                // origin 100, press at raw 400, move to raw 460 gives x 160.
                this.setX(originX + (event.getRawX() - downRawX));
                this.setY(originY + (event.getRawY() - downRawY));
                invalidate();
                break;
        }
        // Consuming every event keeps move events coming to this view.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
