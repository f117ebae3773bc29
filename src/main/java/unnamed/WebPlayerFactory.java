package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Route factory for "WebPlayer"; every invoke returns a new WebPlayerFragment instance.
 */
public final class WebPlayerFactory extends LambdaBase implements Function0 {
    public static final WebPlayerFactory INSTANCE = new WebPlayerFactory();

    @Override
    public Object invoke() {
        return new WebPlayerFragment();
    }

    public WebPlayerFactory() {
        super(0);
    }
}
