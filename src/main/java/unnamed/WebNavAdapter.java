package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.mpp.model.WebNavItem;

public final class WebNavAdapter extends u60<WebNavItem, RecyclerView.ViewHolder> {

	/**
	 * Two items match only when their urls are equal; b() returns true for any pair.
	 */
	public static final m60.e<WebNavItem> diffCallback = new m60.e<WebNavItem>() {
		@Override
		public boolean a(WebNavItem oldItem, WebNavItem newItem) {
			xg4.f(oldItem, "oldItem");
			xg4.f(newItem, "newItem");
			return xg4.a(oldItem.url, newItem.url);
		}

		@Override
		public boolean b(WebNavItem oldItem, WebNavItem newItem) {
			xg4.f(oldItem, "oldItem");
			xg4.f(newItem, "newItem");
			return true;
		}
	};

	public final OsUtils osUtils;

	public final Context context;

	public final ag4<WebNavItem, qd4> onItemClick;

	public final eg4<WebNavItem, Integer, qd4> onDeleteClick;

	public Integer textColor;

	@Override
	public void l(RecyclerView.ViewHolder holder, int position) {
		WebNavItem webNavItem = this.d.f.get(position);
		WebNavViewHolder viewHolder = (WebNavViewHolder) holder;
		Context context = this.context;
		Integer textColor = this.textColor;

		viewHolder.titleView.setText(webNavItem.title);
		ImageView deleteView;
		int visibility;
		// Only editable items show the delete button; 0 is View.VISIBLE and 8 is View.GONE, so a
		// hidden button takes no space.
		if (webNavItem.editable) {
			deleteView = viewHolder.deleteView;
			visibility = 0;
		} else {
			deleteView = viewHolder.deleteView;
			visibility = 8;
		}
		deleteView.setVisibility(visibility);
		// A null textColor leaves the current color, so a recycled holder keeps whatever color it
		// was last given.
		if (textColor != null) {
			viewHolder.titleView.setTextColor(textColor.intValue());
		}
		if (webNavItem.iconUrl != null) {
			xf1.e(context.getApplicationContext()).s(webNavItem.iconUrl).L(viewHolder.iconView);
		} else {
			// Without an icon url the image and background are cleared, so a recycled holder does
			// not keep the previous item's icon.
			viewHolder.iconView.setImageBitmap(null);
			viewHolder.iconView.setBackground(null);
		}
		// Listeners are recreated on every bind so they refer to the item shown now.
		viewHolder.deleteView.setOnClickListener(new WebNavDeleteClickListener(this, webNavItem, position));
		holder.itemView.setOnClickListener(new WebNavItemClickListener(this, webNavItem));
	}

	@Override
	public RecyclerView.ViewHolder n(ViewGroup parent, int viewType) {
		xg4.f(parent, "parent");
		return new WebNavViewHolder(ViewExtensions.inflate(parent, 2131558706, false, 2), osUtils);
	}

	/**
	 * The casts only narrow the wildcard bounds; a callback accepting a supertype still accepts
	 * WebNavItem and Integer.
	 */
	public WebNavAdapter(OsUtils osUtils, Context baseContext, ag4<? super WebNavItem, qd4> onDocumentClick, eg4<? super WebNavItem, ? super Integer, qd4> onDeleteClick) {
		super(diffCallback);
		xg4.f(osUtils, "osUtils");
		xg4.f(baseContext, "baseContext");
		xg4.f(onDocumentClick, "onDocumentClick");
		xg4.f(onDeleteClick, "onDeleteClick");
		this.osUtils = osUtils;
		this.context = baseContext;
		this.onItemClick = (ag4<WebNavItem, qd4>) onDocumentClick;
		this.onDeleteClick = (eg4<WebNavItem, Integer, qd4>) onDeleteClick;
	}
}
