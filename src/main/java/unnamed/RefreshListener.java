package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull to refresh on the word list: pulls new words from the server and reloads from the start. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WordClickFragment fragment;

    public RefreshListener(WordClickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.getPresenter().pullWordClick(fragment.getPageParam());
    }
}
