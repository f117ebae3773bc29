/*
 * Builds a new TermsOfServiceFragment on each invoke; resolvePage registers the shared INSTANCE
 * under the route key TermsOfService.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TermsOfServiceFactory extends Lambda implements Function0 {
    public static final TermsOfServiceFactory INSTANCE = new TermsOfServiceFactory();

    @Override
    public Object invoke() {
        return new TermsOfServiceFragment();
    }

    public TermsOfServiceFactory() {
        super(0);
    }
}
