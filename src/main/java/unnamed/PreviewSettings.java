/*
 * Typed view over an options holder for camera preview use cases. It defines keys for an image
 * info processor, a capture processor and an RGBA8888 surface flag. It answers the input format by
 * reading it from the held config.
 */
package unnamed;

/** Configuration containing options for a camera preview. */
public final class PreviewSettings implements UseCaseOptions<CameraPreview>, ImageOutputOptions, ExecutorOptions {
    public static final OptionConfig.Option<PreviewInfoProcessor> IMAGE_INFO_PROCESSOR_KEY =
            new SimpleOption<>(
                    "camerax.core.preview.imageInfoProcessor",
                    PreviewInfoProcessor.class,
                    null
            );

    public static final OptionConfig.Option<PreviewCaptureProcessor> CAPTURE_PROCESSOR_KEY =
            new SimpleOption<>(
                    "camerax.core.preview.captureProcessor",
                    PreviewCaptureProcessor.class,
                    null
            );

    public static final OptionConfig.Option<Boolean> RGBA8888_SURFACE_REQUIRED_KEY =
            new SimpleOption<>(
                    "camerax.core.preview.isRgba8888SurfaceRequired",
                    Boolean.class,
                    null
            );

    /**
     * Every lookup made through getConfig reads from this holder, which is fixed at construction.
     */
    public final OptionsHolder config;

    /** Creates a new instance using the given config. */
    public PreviewSettings(OptionsHolder config) {
        this.config = config;
    }

    @Override
    public OptionConfig getConfig() {
        return config;
    }

    @Override
    public int getInputFormat() {
        // retrieveOption is inherited from one of the implemented interfaces; the stored Integer
        // is unboxed here.
        return retrieveOption(ImageInputOptions.INPUT_FORMAT).intValue();
    }
}
