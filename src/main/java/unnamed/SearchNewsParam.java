package unnamed;

/** A news search: the keyword and the window of results (start, count) to fetch next. */
public class SearchNewsParam {
    public String query;
    public int start;
    public int count;

    public SearchNewsParam(String query, int start, int count) {
        this.query = query;
        this.start = start;
        this.count = count;
    }

    public final String getKeyword() {
        return query;
    }

    public final void setKeyword(String keyword) {
        this.query = keyword;
    }
}
