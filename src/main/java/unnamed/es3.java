package unnamed;

import android.view.View;
import android.view.Window;

/** Runs the cutout setup (fs3) once the decor view is attached. */
public final class es3 implements View.OnAttachStateChangeListener {
    public final Window window;

    public es3(Window window) {
        this.window = window;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        fs3.a(window, v);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
