package unnamed;

/** The news search page: it gets each page of found news as a JSON array. */
public interface SearchNewsView extends MvpView {
    void showResults(String json);
}
