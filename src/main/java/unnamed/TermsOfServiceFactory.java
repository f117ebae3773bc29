package unnamed;

/**
 * Route factory for "TermsOfService"; every invoke returns a new TermsOfServiceFragment instance.
 */
public final class TermsOfServiceFactory extends LambdaBase implements LazyInitializer {
    public static final TermsOfServiceFactory INSTANCE = new TermsOfServiceFactory();

    @Override
    public Object invoke() {
        return new TermsOfServiceFragment();
    }

    public TermsOfServiceFactory() {
        super(0);
    }
}
