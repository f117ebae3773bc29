/*
 * Runnable that passes a vertical delta to SmartDragLayout.a for its layout, then sets the
 * layout's state to DragState.Opening.
 */
package unnamed;

import com.lxj.xpopup.widget.SmartDragLayout;

public class OpenDragRunnable implements Runnable {
    public final SmartDragLayout layout;

    public OpenDragRunnable(SmartDragLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // Example: o 300 and scrollY 120 give 180, which is passed as 60 when i and l are both
        // true.
        int deltaY = layout.o - layout.getScrollY();
        SmartDragLayout.a(layout, layout.i && layout.l ? deltaY / 3 : deltaY, true);
        layout.m = DragState.Opening;

    }
}
