package unnamed;

/** The page of the user's saved words in search: it gets each page of words for its web view. */
public interface SearchWordView extends MvpView {
    void setUpdating(boolean updating);

    /** Arguments for the page's handler: the words found, as one JSON array. */
    void onSearchResult(String[] wordClickResponse);
}
