/*
 * Builds a new SettingFragment on each invoke; resolvePage registers the shared INSTANCE under the
 * route key setting.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingPageFactory extends Lambda implements Function0 {
    public static final SettingPageFactory INSTANCE = new SettingPageFactory();

    @Override
    public Object invoke() {
        return new SettingFragment();
    }

    public SettingPageFactory() {
        super(0);
    }
}
