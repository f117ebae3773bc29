/*
 * Fades the touched view to 30% opacity on press and back to full opacity on release or cancel. It
 * returns false in every branch, so the event is never consumed.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

import cn.dortaza.android.ui.widget.SearchBarLayout;

public class PressAlphaTouchListener implements View.OnTouchListener {

    public PressAlphaTouchListener(SearchBarLayout searchBarLayout) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, and 1 and 3 are ACTION_UP and ACTION_CANCEL; other actions,
        // such as moves, change nothing.
        if (motionEvent.getAction() == 0) {
            ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.3f).start();
            return false;
        } else if (motionEvent.getAction() != 1 && motionEvent.getAction() != 3) {
            return false;
        } else {
            ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1.0f).start();
            return false;
        }
    }
}
