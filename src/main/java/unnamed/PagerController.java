package unnamed;

/**
 * The search pager (SearchContainerFragment) as its pages see it: they run searches through it,
 * mark tabs that got results and turn swiping off while they select rows.
 */
public interface PagerController {
    /** Runs a search for the keyword (an address opens as a page, other text as a web search). */
    void onSearch(String keyword);

    /** A page asks the pager to search for the keyword. */
    default void search(String keyword) {
        onSearch(keyword);
    }

    /** Turns page swiping on or off; pagers that can't lock keep swiping. */
    default void setPagerEnabled(boolean enabled) {
    }

    void setUpdating(boolean updating);

    /** Removes the badge of the tab at position. */
    void clearTabBadge(int position);

    /** Shows a dot on the tab at position, unless it is the current one. */
    void onPageSelected(int position);

    void showLoading(boolean show);

    /** The page at position has results worth a look. */
    default void showTab(int position) {
        onPageSelected(position);
    }

    /** The page at position has nothing new. */
    default void hideTab(int position) {
        clearTabBadge(position);
    }

    /** A long result came in for the page at position. */
    default void onLongResult(int position) {
        showTab(position);
    }

    /** A short result came in for the page at position. */
    default void onShortResult(int position) {
        hideTab(position);
    }
}
