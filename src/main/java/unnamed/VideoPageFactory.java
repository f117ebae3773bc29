package unnamed;

/**
 * Route factory for "video"; every invoke returns a new LinePlayerFragment instance.
 */
public final class VideoPageFactory extends LambdaBase implements LazyInitializer {
    public static final VideoPageFactory INSTANCE = new VideoPageFactory();

    @Override
    public Object invoke() {
        return new LinePlayerFragment();
    }

    public VideoPageFactory() {
        super(0);
    }
}
