/*
 * Hands the stored Surface to a TextureViewPreview's surface request, wires the request's result
 * callback to the given completer, and returns a text description of the request and surface.
 */
package unnamed;

import android.view.Surface;

import java.util.Objects;

public final class TextureViewSurfaceProvider implements Initializer {
    public final TextureViewPreview previewImpl;
    public final Surface surface;

    @Override
    public final Object provideSurface(FutureCompleter futureCompleter) {
        TextureViewPreview preview = this.previewImpl;
        Surface surface = this.surface;
        Objects.requireNonNull(preview);
        Log.d("TextureViewImpl", "Surface set on Preview.");
        // The result callback runs on the main-thread executor and completes futureCompleter
        // through set.
        preview.surfaceRequest.setSurface(surface, ExecutorsKt.mainThreadExecutor(), futureCompleter::set);
        return "provideSurface[request=" + preview.surfaceRequest + " surface=" + surface + "]";
    }

    public TextureViewSurfaceProvider(TextureViewPreview preview, Surface surface) {
        this.previewImpl = preview;
        this.surface = surface;
    }
}
