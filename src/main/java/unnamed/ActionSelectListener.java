package unnamed;

/** Told when an item of a web view's selection menu that the view doesn't handle is chosen. */
public interface ActionSelectListener {
    void onActionSelected(String title, String selection);
}
