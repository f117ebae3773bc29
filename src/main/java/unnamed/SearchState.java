package unnamed;

/** The state of the news search page: the query and the next window of results. */
public final class SearchState extends SearchNewsParam {
    /** Results fetched per page. */
    public static final int PAGE_SIZE = 20;

    /** mask bits 1, 2 and 4 give query, start and count their defaults ("", 0, PAGE_SIZE). */
    public SearchState(String query, int start, int count, int mask) {
        super((mask & 1) != 0 ? "" : query, (mask & 2) != 0 ? 0 : start, (mask & 4) != 0 ? PAGE_SIZE : count);
    }

    @Override
    public String toString() {
        return "SearchState(query=" + query + ", start=" + start + ", count=" + count + ')';
    }
}
