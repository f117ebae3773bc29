/*
 * Turns raw touch events into pinch and drag handling for an image shown through
 * ImageMatrixController. Every event first goes to a ScaleGestureDetector, whose callback forwards
 * the scale factor, the focus point and the focus movement since the last callback. onTouchEvent
 * then follows a single active pointer and starts dragging once movement passes the touch slop.
 * While dragging it translates the controller's matrix unless a pinch is running, and decides
 * whether the parent may intercept. On release it starts a fling when the velocity is high enough.
 * The listener given to the constructor must be an ImageMatrixController.GestureCallbacks, since
 * it is cast and its outer controller is used directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class TouchScaleDetector {

    public GestureListener gestureListener;
    public final ScaleGestureDetector scaleDetector;
    public VelocityTracker velocityTracker;
    public boolean dragging;
    public float lastFocusX;
    public float lastFocusY;
    public final float touchSlop, minFlingVelocity;
    /**
     * INVALID_POINTER_ID means no finger is tracked. activePointerIndex is recomputed from this id
     * at the end of every event.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public int activePointerIndex = 0;

    public TouchScaleDetector(Context context, GestureListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // Both values come from ViewConfiguration, already scaled for the screen density.
        touchSlop = configuration.getScaledTouchSlop();
        gestureListener = listener;

        ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            // Focus point of the previous scale callback, used to report how far the pinch focus
            // moved between callbacks.
            public float prevX, prevY = 0.0F;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();

                // A NaN or infinite factor is dropped and reported as not handled.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) return false;

                if (scaleFactor >= 0) {
                    // 放大比例
                    ((ImageMatrixController.GestureCallbacks) gestureListener).onScale(
                            scaleFactor,
                            detector.getFocusX(),
                            detector.getFocusY(),
                            detector.getFocusX() - prevX,
                            detector.getFocusY() - prevY
                    );
                    // 重设上次缩放的位置
                    prevX = detector.getFocusX();
                    prevY = detector.getFocusY();
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // 重设上次位置
                prevX = detector.getFocusX();
                prevY = detector.getFocusY();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    /**
     * The stored index can be stale or -1, since findPointerIndex gives -1 for an absent id. Any
     * exception from getX(index) therefore falls back to the first pointer's coordinate.
     */
    public final float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    public final float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    public final boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so isScaling already reflects this event when
        // the drag logic below reads it.
        scaleDetector.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture: the first pointer becomes active, a fresh VelocityTracker starts
                // recording and dragging is reset.
                activePointerId = event.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                lastFocusX = getActiveX(event);
                lastFocusY = getActiveY(event);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = getActiveX(event);
                float y = getActiveY(event);
                // lastFocus only moves after a drag step, so before dragging starts dx and dy
                // measure total travel from the DOWN point. Example with slop 8: a move of (6, 8)
                // is 10 away, so dragging starts.
                float dx = x - lastFocusX, dy = y - lastFocusY;
                if (!dragging) {
                    // 只有拖动一定距离，才被认为拖动操作
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }
                if (dragging) {
                    ImageMatrixController.GestureCallbacks callbacks = (ImageMatrixController.GestureCallbacks) gestureListener;
                    // During a pinch the image is not moved, but lastFocus is still updated below,
                    // so the first drag step after the pinch does not jump by the pinch's travel.
                    if (!callbacks.this$0.scaleDragDetector.isScaling()) {
                        ViewDragListener dragListener = callbacks.this$0.viewDragListener;
                        if (dragListener != null) {
                            dragListener.onDrag(dx, dy);
                        }
                        callbacks.this$0.suppMatrix.postTranslate(dx, dy);
                        callbacks.this$0.checkAndDisplayMatrix();
                        ViewParent parent = callbacks.this$0.imageView.getParent();
                        ImageMatrixController controller = callbacks.this$0;
                        // If edge interception is not allowed, a pinch is running or interception
                        // is blocked, the parent is told not to intercept instead.
                        if (controller.allowParentInterceptOnEdge && !controller.scaleDragDetector.isScaling()
                                && !controller.blockParentIntercept) {
                            // Trace: edge 2 lets the parent take any move. Edge 0 lets it take a
                            // move of dx >= 1, and edge 1 a move of dx <= -1. The vertical edge
                            // works the same way with dy.
                            int horizontalEdge = controller.horizontalScrollEdge;
                            // Hand the gesture back to the parent when dragging against the reached edge
                            if (horizontalEdge == 2
                                    || (horizontalEdge == 0 && dx >= 1.0F)
                                    || (horizontalEdge == 1 && dx <= -1.0F)
                                    || (controller.verticalScrollEdge == 0 && dy >= 1.0F)
                                    || (controller.verticalScrollEdge == 1 && dy <= -1.0F)) {
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        } else if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    lastFocusX = x;
                    lastFocusY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            }
            // Cancel drops the tracker without a fling. dragging is left as is until the next DOWN
            // resets it.
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                // A fling is only considered after a drag. computeCurrentVelocity(1000) gives
                // pixels per second.
                if (dragging && velocityTracker != null) {
                    lastFocusX = getActiveX(event);
                    lastFocusY = getActiveY(event);
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000);
                    float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();
                    // Example: with minFlingVelocity 50, vX -300 and vY 20 give a maximum of 300,
                    // so a fling starts.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        ImageMatrixController.GestureCallbacks callbacks = (ImageMatrixController.GestureCallbacks) gestureListener;
                        ImageMatrixController controller = callbacks.this$0;
                        controller.currentFlingRunnable = controller.new FlingRunnable(controller.imageView.getContext());
                        ImageMatrixController.FlingRunnable flingRunnable = callbacks.this$0.currentFlingRunnable;
                        int viewWidth = callbacks.this$0.getImageViewWidth(callbacks.this$0.imageView);
                        int viewHeight = callbacks.this$0.getImageViewHeight(callbacks.this$0.imageView);
                        // The velocities are negated because the scroller works on negated
                        // display-rect offsets, with startX = -rect.left.
                        int velocityX = (int) -vX;
                        int velocityY = (int) -vY;
                        RectF rect = flingRunnable.this$0.getDisplayRect();
                        if (rect != null) {
                            int startX = Math.round(-rect.left);
                            float width = viewWidth;
                            int maxX;
                            int minX;
                            // The x range is 0 to rect.width() - viewWidth only when the image is
                            // wider than the view; otherwise min and max both equal startX.
                            // Example: a 1500-wide rect at left -200 in a 1000-wide view gives
                            // startX 200 and a range of 0 to 500.
                            if (width < rect.width()) {
                                maxX = Math.round(rect.width() - width);
                                minX = 0;
                            } else {
                                maxX = startX;
                                minX = maxX;
                            }
                            int startY = Math.round(-rect.top);
                            float height = viewHeight;
                            int maxY;
                            int minY;
                            if (height < rect.height()) {
                                maxY = Math.round(rect.height() - height);
                                minY = 0;
                            } else {
                                maxY = startY;
                                minY = maxY;
                            }
                            flingRunnable.currentX = startX;
                            flingRunnable.currentY = startY;
                            // The scroller is started only when the start differs from the maximum
                            // on at least one axis.
                            if (startX != maxX || startY != maxY) {
                                flingRunnable.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                            }
                        }
                        callbacks.this$0.imageView.post(callbacks.this$0.currentFlingRunnable);
                    }
                }
                // The tracker is recycled on every UP, whether or not a fling started.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Index of the pointer that went up, taken from the pointer-index bits of the
                // action.
                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (event.getPointerId(pointerIndex) == activePointerId) {
                    // If the active finger lifts, the other of the first two pointers takes over
                    // and lastFocus moves to it, so the next move gives no large delta. Example:
                    // lifting index 0 promotes index 1.
                    int newIndex = (pointerIndex == 0) ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastFocusX = event.getX(newIndex);
                    lastFocusY = event.getY(newIndex);
                }
                break;
            }
        }
        // Indices shift as fingers go down and up, so the index is looked up again after each
        // event. With no active pointer it uses id 0.
        activePointerIndex = event.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ?
                activePointerId : 0);
        // Every event is reported as consumed.
        return true;
    }

    public boolean isScaling() {return scaleDetector.isInProgress();}
}
