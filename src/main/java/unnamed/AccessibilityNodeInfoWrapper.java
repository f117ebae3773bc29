package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** The platform node info handed to AccessibilityDelegateBase's node-info hook. */
public class AccessibilityNodeInfoWrapper {

    public final AccessibilityNodeInfo nodeInfo;

    public AccessibilityNodeInfoWrapper(AccessibilityNodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }
}
