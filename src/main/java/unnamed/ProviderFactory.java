/*
 * A single method that turns a background Handler and four collaborators into a yu1 array.
 */
package unnamed;

import android.os.Handler;

public interface ProviderFactory {

	yu1[] createProviders(
			Handler bgHandler,
			kn2 playerController,
			iy1 trackSelector,
			ff2 loadControl, x62 bandwidthMeter);
}
