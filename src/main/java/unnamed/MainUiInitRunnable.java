package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/** Start-up work that must run on the UI thread: vector drawables from resources. */
public final class MainUiInitRunnable implements Runnable {
    public static final MainUiInitRunnable INSTANCE = new MainUiInitRunnable();

    @Override
    public void run() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
