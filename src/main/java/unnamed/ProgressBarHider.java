/*
 * Runnable that hides a ContentLoadingProgressBar; 8 is View.GONE, so the bar also stops taking
 * layout space.
 */
package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarHider implements Runnable {
   public final ContentLoadingProgressBar progressBar;

   public ProgressBarHider(ContentLoadingProgressBar progressBar) {
      this.progressBar = progressBar;
   }

	@Override
   public final void run() {
      this.progressBar.setVisibility(8);
   }
}
