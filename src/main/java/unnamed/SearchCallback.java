package unnamed;

/** The document search page: it gets the found documents as a JSON array. */
public interface SearchCallback extends MvpView {
    void onSearchResult(String searchResult);

    /** The presenter that runs the page's searches. */
    default Object getDataSource() {
        return null;
    }
}
