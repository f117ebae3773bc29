/*
 * Caps or fixes the size of a container and its first child, then posts a completion callback.
 * Width and height follow the same pattern. A positive max clamps the container's measured size,
 * and a positive fixed size under that max gives both views the smaller of the two. With no max, a
 * positive fixed size is applied as it is. Measured sizes are read, so this should run after the
 * container has been measured. With no child, nothing changes and onDone is not posted.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewResizeTask implements Runnable {
   public final ViewGroup container;
   public final int maxWidth;
   public final int fixedWidth;
   public final int maxHeight;
   public final int fixedHeight;
   public final Runnable onDone;

   public ViewResizeTask(ViewGroup container, int maxWidth, int fixedWidth, int maxHeight, int fixedHeight, Runnable onDone) {
      this.container = container;
      this.maxWidth = maxWidth;
      this.fixedWidth = fixedWidth;
      this.maxHeight = maxHeight;
      this.fixedHeight = fixedHeight;
      this.onDone = onDone;
   }

   @Override
   public final void run() {
      ViewGroup.LayoutParams containerParams = container.getLayoutParams();
      View child = container.getChildAt(0);
      if (child != null) {
         ViewGroup.LayoutParams childParams = child.getLayoutParams();
         int measuredWidth = container.getMeasuredWidth();
         if (maxWidth > 0) {
            // When the measured width is within maxWidth, the container's width param is left as
            // it was.
            if (measuredWidth > maxWidth) {
               containerParams.width = Math.min(measuredWidth, maxWidth);
            }
            if (childParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
               // A MATCH_PARENT child gets the clamped width minus its horizontal margins:
               // measured 400, max 300 and margins 16 and 16 give 268.
               int width = childParams.width = Math.min(measuredWidth, maxWidth);
               if (childParams instanceof ViewGroup.MarginLayoutParams) {
                  ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) childParams;
                  childParams.width = width - margins.leftMargin - margins.rightMargin;
               }
            }
            // This runs after the clamp above, so a positive fixedWidth overrides it: fixed 500
            // with max 300 sets both widths to 300.
            if (fixedWidth > 0) {
               containerParams.width = Math.min(fixedWidth, maxWidth);
               childParams.width = Math.min(fixedWidth, maxWidth);
            }
         } else if (fixedWidth > 0) {
            containerParams.width = fixedWidth;
            childParams.width = fixedWidth;
         }
         // Height has no MATCH_PARENT handling; the child's height changes only through
         // fixedHeight.
         if (maxHeight > 0) {
            int measuredHeight = container.getMeasuredHeight();
            if (measuredHeight > maxHeight) {
               containerParams.height = Math.min(measuredHeight, maxHeight);
            }
            if (fixedHeight > 0) {
               containerParams.height = Math.min(fixedHeight, maxHeight);
               childParams.height = Math.min(fixedHeight, maxHeight);
            }
         } else if (fixedHeight > 0) {
            containerParams.height = fixedHeight;
            childParams.height = fixedHeight;
         }
         child.setLayoutParams(childParams);
         container.setLayoutParams(containerParams);
         // onDone is wrapped and posted to the container's queue, so it runs after this method
         // returns rather than inline.
         container.post(new CallbackRunnable(onDone));
      }
   }
}
