/*
 * Static pass-throughs to android.view.Gravity that place a w-by-h object inside a container Rect
 * and write the result into the output Rect, with layoutDirection resolving START and END.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;

/**
 * Gravity的帮助类，用于应用重力。
 *
 */
public class GravityHelper {
	public static void applyDisplay(int gravity, Rect display, Rect inoutObj, int layoutDirection) {
		Gravity.applyDisplay(gravity, display, inoutObj, layoutDirection);
	}

	public static void apply(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {
		Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
	}

	public static void apply(int gravity, int w, int h, Rect container, int xAdj, int yAdj, Rect outRect, int layoutDirection) {
		Gravity.apply(gravity, w, h, container, xAdj, yAdj, outRect, layoutDirection);
	}
}
