package unnamed;

/** The tag editor as its view model sees it: the page whose sheet the view model's work updates. */
public interface CoroutineScopeOwner extends MvpView {
    /** Shows the user's tags and starts matching them to the document's. */
    void loadTagList();

    /** Shows the document's tags as chips and the user's tags in the list. */
    void refreshChips();

    /** The tags were saved. */
    void saveTags();

    /** The user's tags were (re)loaded. */
    default void refreshTags() {
        loadTagList();
    }
}
