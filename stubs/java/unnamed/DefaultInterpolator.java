// Stands in for the interpolator XPopup's animators use (com.lxj.xpopup, not served): slow start
// and end.
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

public class DefaultInterpolator extends AccelerateDecelerateInterpolator {
}
