/*
 * Makes each number view on a Material clock face usable by accessibility services. Node info
 * marks the view clickable, orders it after the previous number and describes it as a collection
 * item. A click action is turned into a synthetic touch on the clock face.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.timepicker.ClockFaceView;

public class ClockFaceAccessibilityDelegate extends AccessibilityDelegateBase {
    public final ClockFaceView clockFaceView;

    public ClockFaceAccessibilityDelegate(ClockFaceView clockFaceView) {
        this.clockFaceView = clockFaceView;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper info) {
        originalDelegate.onInitializeAccessibilityNodeInfo(view, info.nodeInfo);
        // The view must carry an Integer tag under this key, or the cast or unboxing throws. The
        // tag value is the view's index into clockFaceView.F, so index 0 gets no traversal
        // predecessor.
        int intValue = ((Integer) view.getTag(2131362583)).intValue();
        if (intValue > 0) {
            info.nodeInfo.setTraversalAfter(this.clockFaceView.F.get(intValue - 1));
        }
        // The same index and the view's selected state describe the view as a collection item.
        info.setCollectionItem(AccessibilityNodeInfoWrapper.CollectionItem.obtain(0, 1, intValue, 1, false, view.isSelected()));
        info.nodeInfo.setClickable(true);
        info.addAction(AccessibilityNodeInfoWrapper.Action.CLICK);
    }

    @Override
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        if (i == 16) {
            long uptimeMillis = SystemClock.uptimeMillis();
            float x = view.getX() + (view.getWidth() / 2.0f);
            float y = view.getY() + (view.getHeight() / 2.0f);
            // Action 16 becomes a press (0) then a release (1) at the view's centre, both stamped
            // with the same uptime and fed to clockFaceView.C. Any other action goes to the base
            // class.
            this.clockFaceView.C.onTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, 0, x, y, 0));
            this.clockFaceView.C.onTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, 1, x, y, 0));
            return true;
        }
        return super.performAccessibilityAction(view, i, bundle);
    }
}
