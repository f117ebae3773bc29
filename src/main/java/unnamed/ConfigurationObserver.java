/*
 * Contract for adding and removing consumers of Configuration updates.
 */
package unnamed;

import android.content.res.Configuration;

public interface ConfigurationObserver {
    void addConfigurationListener(final DataConsumer<Configuration> listener);

    void removeConfigurationListener(final DataConsumer<Configuration> listener);
}
