/*
 * Receives both touch and layout-change events for a view. It keeps public state for showing an
 * ImageView through matrices: a base and a draw Matrix, three scale levels, a scale type, and
 * per-gesture state objects for fling, scroll, double tap, drag and transform. It also holds a
 * GestureDetector, scaling, dragging and initialized flags, a zoom switch, and click and
 * long-click listeners.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageMatrixTouchListener implements View.OnTouchListener, View.OnLayoutChangeListener {
    public Matrix baseMatrix;
    public Matrix drawMatrix;
    public float minScale, midScale, maxScale;
    public MatrixHelper matrixHelper;

    public ImageView.ScaleType scaleType;
    public FlingState flingState;
    public ScrollState scrollState;
    public DoubleTapState doubleTapState;
    public DragState dragState;
    public TransformState transformState;
    public ScaleHelper scaleHelper;
    public GestureDetector gestureDetector;
    public int orientation;

    public ImageView imageView;
    public boolean scaling, dragging, initialized;

    public boolean zoomEnabled;

    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    public final void updateDisplay() {
        throw null;
    }

    public RectF getDisplayRect() {
        throw null;
    }

    public float getScale() {
        throw null;
    }

    public void zoomTo(float newScale, float focalX, float focalY, boolean isAnimate) {
        throw null;
    }

    public void cancelFling() {
        throw null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        throw null;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        throw null;
    }
}
