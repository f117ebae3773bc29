/*
 * Fills a triangle that spans the view's full bounds with the colour in bg. It points up when
 * gravity equals Gravity.TOP and down for any other value. setBg and setGravity store the value
 * and invalidate, so the shape is repainted with the new setting.
 */
package cn.dortaza.android.ui.dialog.triangledialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

public class TriangleViewWidget extends View {
    public int bg;
    public int gravity;
    /**
     * The paint and path are reused on every draw; path.reset() clears the previous triangle so
     * outlines do not pile up.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    @Override
    public void onDraw(@org.jetbrains.annotations.Nullable Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        int color = Color.parseColor("#BBff0000");
        System.out.println("jordan" + color);
        // A triangle filled with bg over the whole view, its point toward gravity (TOP up, else
        // down).
        paint.setColor(bg);
        path.reset();
        boolean up = gravity == Gravity.TOP;
        // For width 100 and height 40, pointing up gives (0,40), (50,0), (100,40); pointing down
        // gives (0,0), (50,40), (100,0). close() joins the last point back to the first.
        path.moveTo(0, up ? height : 0);
        path.lineTo(width / 2f, up ? 0 : height);
        path.lineTo(width, up ? height : 0);
        path.close();
        canvas.drawPath(path, paint);
    }

    public void setBg(int bg) {
        this.bg = bg;
        this.invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        this.invalidate();
    }

    public TriangleViewWidget(Context context) {
        super(context);
    }

    public TriangleViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
