package unnamed;

/** The reader page's name for SelectionListener. */
public interface SelectionClickListener extends SelectionListener {
}
