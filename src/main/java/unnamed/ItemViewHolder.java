/*
 * Holds the views of one list row. They are looked up once by id when the holder is built, so
 * binding does not search the view tree again. One constructor ties the row to an OsUtils and
 * requires it to be non-null; the other, for popup menu rows, leaves osUtils null and stores a
 * menu listener instead. The title and icon views have getters, and the row view itself is
 * returned by getContainerView and getView.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.popup.MenuPopupView;
import cn.dortaza.android.ui.widget.FitTextView;

public final class ItemViewHolder extends RecyclerView.ViewHolder implements ItemBinding {

  public final OsUtils osUtils;

  public final ImageView iconView;
  public final ImageView thumbnailView;
  public final ImageView badgeView;
  public final FitTextView titleView;
  public final FitTextView subtitleView;
  public final View footerView;

  /** The popup menu's listener (PopupAdapter rows); null for rows built with osUtils. */
  public MenuPopupView.OnMenuActionListener listener;

  public FitTextView getTitle() {
    return this.titleView;
  }

  public ImageView getIcon() {
    return this.iconView;
  }

  @Override
  public View getContainerView() {
    return this.itemView;
  }

  @Override
  public View getView() {
    View view = this.itemView;
    Intrinsics.checkNotNullExpressionValue(view, "itemView");
    return view;
  }

  /**
   * Requires osUtils and leaves listener null. findViewById returns null for ids missing from the
   * layout, so any of the view fields can be null.
   */
  public ItemViewHolder(View itemView, OsUtils osUtils) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView, "itemView");
    Intrinsics.checkNotNullParameter(osUtils, "osUtils");
    this.osUtils = osUtils;
    this.iconView = (ImageView)itemView.findViewById(R.id.view_icon);
    this.thumbnailView = (ImageView)itemView.findViewById(R.id.view_thumbnail);
    this.badgeView = (ImageView)itemView.findViewById(R.id.view_badge);
    this.titleView = (FitTextView)itemView.findViewById(R.id.view_title);
    this.subtitleView = (FitTextView)itemView.findViewById(R.id.view_subtitle);
    this.footerView = itemView.findViewById(R.id.view_footer);
  }

  /** A popup menu action row (PopupAdapter). */
  public ItemViewHolder(View itemView, MenuPopupView.OnMenuActionListener listener) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView, "itemView");
    // osUtils is null for these rows, so code that reads it must check for null first.
    this.osUtils = null;
    this.listener = listener;
    this.iconView = (ImageView)itemView.findViewById(R.id.view_icon);
    this.thumbnailView = (ImageView)itemView.findViewById(R.id.view_thumbnail);
    this.badgeView = (ImageView)itemView.findViewById(R.id.view_badge);
    this.titleView = (FitTextView)itemView.findViewById(R.id.view_title);
    this.subtitleView = (FitTextView)itemView.findViewById(R.id.view_subtitle);
    this.footerView = itemView.findViewById(R.id.view_footer);
  }

}
