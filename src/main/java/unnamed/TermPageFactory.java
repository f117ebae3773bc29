package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Route factory for "term"; every invoke returns a new TermFragment instance.
 */
public final class TermPageFactory extends LambdaBase implements Function0 {
    public static final TermPageFactory INSTANCE = new TermPageFactory();

    @Override
    public Object invoke() {
        return new TermFragment();
    }

    public TermPageFactory() {
        super(0);
    }
}
