/*
 * Runnable that reads the SurfaceTexture's timestamp at the moment it runs and passes it to the
 * callback's a method.
 */
package unnamed;

import android.graphics.SurfaceTexture;

import androidx.camera.view.PreviewView;

public final class TimestampRunnable implements Runnable {
    public final SurfaceTexture surfaceTexture;
    public final PreviewView.d callback;

    @Override
    public final void run() {
        callback.a(surfaceTexture.getTimestamp());
    }

    public TimestampRunnable(PreviewView.d callback, SurfaceTexture surfaceTexture) {
        this.callback = callback;
        this.surfaceTexture = surfaceTexture;
    }
}
