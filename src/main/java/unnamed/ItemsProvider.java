/*
 * Single-method source of a list of Item objects for callers.
 */
package unnamed;

import java.util.List;

public interface ItemsProvider {

	List<Item> getItems();

}
