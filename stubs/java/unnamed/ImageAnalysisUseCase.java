package unnamed;

/**
 * Stands in for CameraX's ImageAnalysis use case: it records whether it is bound; the frames go
 * from FrameSource to the controller.
 */
public class ImageAnalysisUseCase {
    public boolean bound;
}
