package unnamed;

/** A news search page that takes the results as the data for its web page. */
public interface SearchNewsCallback extends SearchNewsView {
    void onResult(String data);

    @Override
    default void showResults(String json) {
        onResult(json);
    }
}
