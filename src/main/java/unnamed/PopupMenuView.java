package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A popup menu row that edits items of the page's menu; getPageService gives the holder of those
 * items, or null when the row has none to update.
 */
public abstract class PopupMenuView extends RecyclerView.ViewHolder {

  public PopupMenuView(View itemView) {
    super(itemView);
  }

  public abstract ItemPresenter getPageService();
}
