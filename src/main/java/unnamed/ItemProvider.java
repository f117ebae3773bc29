/*
 * Abstract source whose subclasses supply the list of Loader items.
 */
package unnamed;

import java.util.List;

public abstract class ItemProvider {
    public abstract List<Loader> getItems();
}
