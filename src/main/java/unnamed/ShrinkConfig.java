/*
 * Each set bit of mask swaps an argument for a default: bit 1 sets mode 0, bit 2 sets iterations
 * 5, bit 4 sets limit 500, and bit 8 sets a new empty list of classes. For example, mask 6 keeps
 * mode and the collection but uses 5 and 500.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class ShrinkConfig {
	public final int mode;
	public final int iterations;
	public final int limit;

	public final Collection<String> keepClasses;

	public ShrinkConfig(int mode, int iterations, int limit, Collection additionalClassesToPreserve, int mask) {
		if ((mask & 1) != 0) {
			mode = 0;
		}

		if ((mask & 2) != 0) {
			iterations = 5;
		}

		if ((mask & 4) != 0) {
			limit = 500;
		}

		if ((mask & 8) != 0) {
			ArrayList list = new ArrayList();
			additionalClassesToPreserve = (Collection)list;
		}

		xg4.f(additionalClassesToPreserve, "additionalClassesToPreserve");
		this.mode = mode;
		this.iterations = iterations;
		this.limit = limit;
		this.keepClasses = additionalClassesToPreserve;
	}
}
