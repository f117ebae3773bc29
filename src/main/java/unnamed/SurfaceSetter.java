package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

public final class SurfaceSetter implements Runnable {
    public final SphericalGLSurfaceView view;
    public final SurfaceTexture texture;

    @Override
    public final void run() {
        SphericalGLSurfaceView view = this.view;
        SurfaceTexture texture = this.texture;
        SurfaceTexture oldTexture = view.m;
        Surface oldSurface = view.n;
        Surface surface = new Surface(texture);
        view.m = texture;
        view.n = surface;
        for (SphericalGLSurfaceView.b listener : view.f) {
            listener.I(surface);
        }
        // The first run finds no previous texture or surface, so nothing is released.
        if (oldTexture != null) {
            oldTexture.release();
        }
        if (oldSurface != null) {
            oldSurface.release();
        }
    }

    public SurfaceSetter(SphericalGLSurfaceView view, SurfaceTexture texture) {
        this.view = view;
        this.texture = texture;
    }
}
