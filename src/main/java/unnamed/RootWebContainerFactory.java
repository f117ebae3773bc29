/*
 * Builds a new RootWebContainerFragment on each invoke; resolvePage registers the shared INSTANCE
 * under the route key RootWebContainer.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RootWebContainerFactory extends Lambda implements Function0 {
    public static final RootWebContainerFactory INSTANCE = new RootWebContainerFactory();

    @Override
    public Object invoke() {
        return new RootWebContainerFragment();
    }

    public RootWebContainerFactory() {
        super(0);
    }
}
