/*
 * Callbacks reporting that an ItemList gained an item at a position or lost one.
 */
package unnamed;

public interface ItemChangeListener {
    void onItemInserted(ItemList list, int insertPos);

    void onItemRemoved(ItemList list, int removePos);
}
