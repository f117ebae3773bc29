/*
 * Builds a new HomeFragment on each invoke; resolvePage registers the shared INSTANCE under the
 * route key UserDocument.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserDocumentFactory extends Lambda implements Function0 {
    public static final UserDocumentFactory INSTANCE = new UserDocumentFactory();

    @Override
    public Object invoke() {
        return new HomeFragment();
    }

    public UserDocumentFactory() {
        super(0);
    }
}
