/*
 * Final ey2 subclass that passes its iterator to the super constructor.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorWrapper extends ey2 {
	public IteratorWrapper(Iterator iterator) {
		super(iterator);
	}
}
