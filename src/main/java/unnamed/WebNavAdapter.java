/*
 * Shows WebNavItem entries in a RecyclerView, and ListAdapter's DiffUtil callback decides which
 * rows changed, matching rows by url and comparing their contents. Each bound row shows the title,
 * an optional text colour, an icon loaded by Glide or a cleared image, and a delete button shown
 * only in edit mode. Row clicks are handed to listener objects that receive this adapter and the
 * item; the delete path also passes the row's current position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import cn.dortaza.android.R;
import cn.dortaza.mpp.model.WebNavItem;

public final class WebNavAdapter extends ListAdapter<WebNavItem, RecyclerView.ViewHolder> {

	/**
	 * Two items match only when their urls are equal; contents match when title, edit flag and icon are equal.
	 */
	public static final DiffUtil.ItemCallback<WebNavItem> diffCallback = new DiffUtil.ItemCallback<WebNavItem>() {
		@Override
		public boolean areItemsTheSame(WebNavItem oldItem, WebNavItem newItem) {
			Intrinsics.checkNotNullParameter(oldItem, "oldItem");
			Intrinsics.checkNotNullParameter(newItem, "newItem");
			return Intrinsics.areEqual(oldItem.url, newItem.url);
		}

		@Override
		public boolean areContentsTheSame(WebNavItem oldItem, WebNavItem newItem) {
			Intrinsics.checkNotNullParameter(oldItem, "oldItem");
			Intrinsics.checkNotNullParameter(newItem, "newItem");
			return Intrinsics.areEqual(oldItem.title, newItem.title)
					&& Intrinsics.areEqual(oldItem.isEdit, newItem.isEdit)
					&& Intrinsics.areEqual(oldItem.icon, newItem.icon);
		}
	};

	public final OsUtils osUtils;

	public final Context context;

	public final Function1<WebNavItem, Unit> onItemClick;

	public final Function2<WebNavItem, Integer, Unit> onDeleteClick;

	/**
	 * An optional colour for row titles; null leaves each row's existing text colour untouched.
	 */
	public Integer textColor;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		WebNavItem webNavItem = getItem(position);
		WebNavViewHolder viewHolder = (WebNavViewHolder) holder;
		Context context = this.context;
		Integer textColor = this.textColor;

		viewHolder.titleView.setText(webNavItem.title);
		ImageView deleteView;
		int visibility;
		// The values 0 and 8 are View.VISIBLE and View.GONE, so the delete icon takes no space
		// outside edit mode.
		if (webNavItem.isEdit) {
			deleteView = viewHolder.deleteView;
			visibility = 0;
		} else {
			deleteView = viewHolder.deleteView;
			visibility = 8;
		}
		deleteView.setVisibility(visibility);
		if (textColor != null) {
			viewHolder.titleView.setTextColor(textColor.intValue());
		}
		if (webNavItem.icon != null) {
			// Uses the application context so the image request is not tied to an activity's
			// lifecycle.
			Glide.with(context.getApplicationContext()).load(webNavItem.icon).into(viewHolder.iconView);
		} else {
			// A recycled holder may still show an earlier row's icon or have a pending load, so
			// both the request and the image are cleared.
			Glide.with(context.getApplicationContext()).clear(viewHolder.iconView);
			viewHolder.iconView.setImageBitmap(null);
			viewHolder.iconView.setBackground(null);
		}
		viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the position at click time rather than the bound one, because diff updates
				// can move the row after binding. NO_POSITION means the row is being removed or is
				// not laid out, so the click is ignored.
				int current = viewHolder.getAdapterPosition();
				if (current != RecyclerView.NO_POSITION) {
					new WebNavDeleteClickListener(WebNavAdapter.this, webNavItem, current).onClick(v);
				}
			}
		});
		// The listener captures the item bound here; rebinding the holder replaces it.
		holder.itemView.setOnClickListener(new WebNavItemClickListener(this, webNavItem));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// attachToRoot is false because RecyclerView adds the item view itself.
		return new WebNavViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_web_nav, parent, false), osUtils);
	}

	public WebNavAdapter(OsUtils osUtils, Context baseContext, Function1<? super WebNavItem, Unit> onDocumentClick, Function2<? super WebNavItem, ? super Integer, Unit> onDeleteClick) {
		super(diffCallback);
		Intrinsics.checkNotNullParameter(osUtils, "osUtils");
		Intrinsics.checkNotNullParameter(baseContext, "baseContext");
		Intrinsics.checkNotNullParameter(onDocumentClick, "onDocumentClick");
		Intrinsics.checkNotNullParameter(onDeleteClick, "onDeleteClick");
		this.osUtils = osUtils;
		this.context = baseContext;
		this.onItemClick = (Function1<WebNavItem, Unit>) onDocumentClick;
		this.onDeleteClick = (Function2<WebNavItem, Integer, Unit>) onDeleteClick;
	}
}
