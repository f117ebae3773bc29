/*
 * Scroll listener that keeps a calendar pager's current page and a button's title in step with the
 * visible items. The page is recomputed on every scroll event from one visible position. When
 * scrolling stops, the title is announced for accessibility.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Updates the title shown in the {@link MaterialButton} while scrolling
 */
public class PageScrollListener extends RecyclerView.OnScrollListener {
  public final PageAdapter adapter;
  public final CalendarContainer pager;
  public final MaterialButton pageButton;

  public PageScrollListener(CalendarContainer pager, PageAdapter adapter, MaterialButton pageButton) {
    this.pager = pager;
    this.adapter = adapter;
    this.pageButton = pageButton;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int state) {
    if (state == RecyclerView.SCROLL_STATE_IDLE) {
      // announce the current page for accessibility once scrolling stops
      recyclerView.announceForAccessibility(pageButton.getText());
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    LinearLayoutManager manager = this.pager.getLayoutManager();
    int firstPosition;
    // Scrolling left uses the first visible position and any other motion uses the last, so the
    // item entering in the direction of travel decides. A dx of 0 counts as forward.
    if (dx < 0) {
      firstPosition = manager.findFirstVisibleItemPosition();
    } else {
      firstPosition = manager.findLastVisibleItemPosition();
    }
    pager.currentPage = adapter.getPageAt(firstPosition);
    // The same adapter position indexes both the page lookup and the host's item list.
    pageButton.setText(adapter.host.items.getItem(firstPosition).getTitle());
  }
}
