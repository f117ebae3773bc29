package unnamed;

/**
 * Stands in for CameraX's ImageAnalysis use case: with no camera device no frames arrive, so
 * it only records whether it is bound.
 */
public class ImageAnalysisUseCase {
    public boolean bound;
}
