/*
 * Records where each touch starts but never intercepts: every branch of onInterceptTouchEvent
 * returns false, so child views keep receiving the whole gesture.
 */
package cn.dortaza.android.ui.widget;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class CustomRecyclerView extends RecyclerView {
    
    /**
     * Saved on ACTION_DOWN and compared on ACTION_MOVE to tell a mostly horizontal move from a
     * vertical one.
     */
    public float touchDownX;
    public float touchDownY;
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - touchDownX) > Math.abs(event.getY() - touchDownY)) {
                    return false;
                }
                break;
        }
        return false;
    }
    
    protected CustomRecyclerView() {
        super(null, null);
    }
    
}
