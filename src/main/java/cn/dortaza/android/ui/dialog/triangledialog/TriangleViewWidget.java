package cn.dortaza.android.ui.dialog.triangledialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class TriangleViewWidget extends View {
    public int bg;
    public int gravity;

    @Override
    public void onDraw(@org.jetbrains.annotations.Nullable Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        int color = Color.parseColor("#BBff0000");
        System.out.println("jordan" + color);
        // nothing is drawn; this always ends in a NullPointerException
        throw null;
    }

    /**
     * Both setters call invalidate so the next draw sees the new value.
     */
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
