package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Route factory for "webReader"; every invoke returns a new WebReaderFragment instance.
 */
public final class WebReaderFactory extends LambdaBase implements Function0 {
    public static final WebReaderFactory INSTANCE = new WebReaderFactory();

    @Override
    public Object invoke() {
        return new WebReaderFragment();
    }

    public WebReaderFactory() {
        super(0);
    }
}
