/*
 * Static helpers that pass the maximum horizontal or vertical scroll offset straight to an
 * AccessibilityEvent. The private constructor leaves the class with no instances.
 */
package unnamed;

import android.view.accessibility.AccessibilityEvent;

/** Sets the scroll limits an accessibility event reports. */
public final class AccessibilityEventHelper {

    private AccessibilityEventHelper() {
    }

    public static void setMaxScrollX(AccessibilityEvent event, int maxScrollX) {
        event.setMaxScrollX(maxScrollX);
    }

    public static void setMaxScrollY(AccessibilityEvent event, int maxScrollY) {
        event.setMaxScrollY(maxScrollY);
    }
}
