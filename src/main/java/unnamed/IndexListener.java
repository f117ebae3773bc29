/*
 * Callbacks reporting that an index was selected or deselected.
 */
package unnamed;

public interface IndexListener {

    public void onSelected(final int index);

    public void onDeselected(final int index);
}
