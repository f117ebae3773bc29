/*
 * When run, makes the held ContentLoadingProgressBar visible. A null bar throws
 * NullPointerException before anything changes.
 */
package unnamed;

import android.widget.ProgressBar;

import androidx.core.widget.ContentLoadingProgressBar;

import java.util.Objects;

public final class ShowProgressTask implements Runnable {

    public final ContentLoadingProgressBar progressBar;

    public ShowProgressTask(ContentLoadingProgressBar contentLoadingProgressBar) {
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public final void run() {
        ProgressBar progressBar = this.progressBar;
        Objects.requireNonNull(progressBar);
        System.currentTimeMillis();
        // 0 is View.VISIBLE.
        progressBar.setVisibility(0);
    }
}
