/*
 * Accessibility delegate for a checkable image button: the wrapped original delegate fills in node
 * info and events first, then the checkable and checked state is overwritten from the button so
 * accessibility services report the button's current state.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.internal.CheckableImageButton;

public class CheckableImageButtonAccessibilityDelegate extends AccessibilityDelegateBase {
    public final CheckableImageButton checkableImageButton;

    public CheckableImageButtonAccessibilityDelegate(CheckableImageButton button) {
        this.checkableImageButton = button;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper accessibilityNodeInfoWrapper) {
        // The original delegate must run first, or the values it sets could replace the checked
        // state set below.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoWrapper.nodeInfo);
        accessibilityNodeInfoWrapper.nodeInfo.setCheckable(this.checkableImageButton.g);
        accessibilityNodeInfoWrapper.nodeInfo.setChecked(this.checkableImageButton.isChecked());
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        this.originalDelegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
        accessibilityEvent.setChecked(this.checkableImageButton.isChecked());
    }
}
