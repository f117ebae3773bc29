package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stands in for CameraX's ProcessCameraProvider (obfuscated co): the one provider, its lock and
 * its initialisation future. With no camera device, binding only marks the use cases bound.
 */
public class co {
    public static final co g = new co();

    /** Lock for b_3. */
    public final Object a = new Object();

    /** The initialisation future, made once and shared. */
    public ListenableFuture b_3;

    public jg config;

    public ImageAnalysisUseCase boundAnalysis;

    /** Binds the analysis use case (the preview needs no device here). */
    public void bind(ImageAnalysisUseCase analysis) {
        if (analysis != null) {
            analysis.bound = true;
        }
        boundAnalysis = analysis;
    }

    /** unbindAll: every use case is released. */
    public void b() {
        if (boundAnalysis != null) {
            boundAnalysis.bound = false;
        }
        boundAnalysis = null;
    }
}
