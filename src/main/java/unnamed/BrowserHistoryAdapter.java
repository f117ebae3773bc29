/*
 * Shows browser history entries in a RecyclerView list, one row per entry with title, URL,
 * formatted creation time, a selection checkbox and a site icon. onCreateViewHolder inflates the
 * row layout and wraps it in HistoryViewHolder, which caches the child views. onBindViewHolder
 * fills those views from the entry at the given position and wires fresh click, long-click and
 * check listeners. The shared selectionMode flag decides whether checkboxes show, and it is only
 * read during binding. Icons are loaded with Glide from a file named after the domain found in the
 * entry's URL.
 */
package unnamed;

import cn.dortaza.android.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Patterns;

import cn.dortaza.mpp.model.BrowserHistory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class BrowserHistoryAdapter extends ListAdapter<BrowserHistory, RecyclerView.ViewHolder> {

	/**
	 * Handed to every view holder so it can format each entry's creation time.
	 */
	public final OsUtils osUtils;
	public final Function2<BrowserHistory, View, Unit> onItemClick;
	public final Function2<BrowserHistory, View, Unit> onItemLongClick;
	/**
	 * Read only in onBindViewHolder, so changing it affects rows only when they are bound again.
	 */
	public boolean selectionMode;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		BrowserHistory browserHistory = getItem(i);
		HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
		// Listeners are replaced on every bind because a recycled holder still carries the ones
		// made for its previous entry and position.
		holder.itemView.setOnClickListener(new HistoryItemClickListener(this, browserHistory, i));
		holder.itemView.setOnLongClickListener(new HistoryItemLongClickListener(this, browserHistory));
		CheckBox checkBox = historyViewHolder.checkBox;
		// A new check listener is built per bind so it refers to the entry now shown, not the one
		// the recycled holder showed before.
		checkBox.setOnCheckedChangeListener(new BrowserHistoryCheckListener(browserHistory));

		Intrinsics.checkNotNullExpressionValue(browserHistory, "browserHistory");
		boolean z = this.selectionMode;
		Intrinsics.checkNotNullParameter(browserHistory, "browserHistory");
		String str = browserHistory.url;
		historyViewHolder.titleView.setText(browserHistory.title);
		historyViewHolder.urlView.setText(str);
		// createTime is stored as a string; a value that is not a plain long makes Long.parseLong
		// throw NumberFormatException during binding.
		historyViewHolder.timeView.setText(historyViewHolder.osUtils.formatTime(Long.parseLong(browserHistory.createTime)));
		CommonUtilsKt.setVisible(historyViewHolder.checkBox, z);
		// setChecked runs after the new listener is attached, so if the box changes state here
		// that listener fires with the entry's own selected value.
		historyViewHolder.checkBox.setChecked(browserHistory.selected);

		Pattern pattern = Patterns.DOMAIN_NAME;
		Intrinsics.checkNotNullExpressionValue(pattern, "DOMAIN_NAME");
		Intrinsics.checkNotNullParameter(pattern, "nativePattern");
		Intrinsics.checkNotNullParameter(str, "input");
		Matcher matcher = pattern.matcher(str);
		Intrinsics.checkNotNullExpressionValue(matcher, "nativePattern.matcher(input)");
		MatchResult matchResult = !matcher.find(0) ? null : new Regex(pattern.pattern()).find(str, 0);
		String value = matchResult != null ? matchResult.getValue() : null;
		if (value == null) {
			// Clearing Glide's request on the recycled ImageView stops an earlier icon load from
			// later replacing the placeholder set next.
			Glide.with(historyViewHolder.itemView.getContext().getApplicationContext()).clear(historyViewHolder.iconView);
			historyViewHolder.iconView.setImageResource(R.drawable.table_render_bookmark_ic);
			return;
		}

		// If the icon file cannot be loaded, the same bookmark drawable used for domain-less URLs
		// is shown.
		RequestBuilder request = (RequestBuilder) Glide.with(historyViewHolder.itemView.getContext().getApplicationContext()).asDrawable().error(R.drawable.table_render_bookmark_ic);
		Context applicationContext = historyViewHolder.itemView.getContext().getApplicationContext();
		Intrinsics.checkNotNullExpressionValue(applicationContext, "itemView.context.applicationContext");
		// The icon path is the icon directory, a slash and the URL-encoded domain, so example.com
		// maps to <iconDir>/example.com.
		request.load(CommonUtilsKt.getIconDirectory(applicationContext) + '/' + CommonUtilsKt.urlEncodeUTF8(value)).into(historyViewHolder.iconView);
	}

	/**
	 * Looks up the row's child views once per inflated row so that binding does not repeat
	 * findViewById; the time text goes into the view with the group id.
	 */
	public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
		public final OsUtils osUtils;
		public final TextView titleView;
		public final TextView timeView;
		public final TextView urlView;
		public final ImageView iconView;
		public final CheckBox checkBox;

		public HistoryViewHolder(View view, OsUtils osUtils) {
			super(view);
			Intrinsics.checkNotNullParameter(view, "itemView");
			Intrinsics.checkNotNullParameter(osUtils, "osUtils");
			this.osUtils = osUtils;
			this.titleView = (TextView) view.findViewById(R.id.bookmark_tv_title);
			this.timeView = (TextView) view.findViewById(R.id.bookmark_tv_group);
			this.urlView = (TextView) view.findViewById(R.id.bookmark_tv_url);
			this.iconView = (ImageView) view.findViewById(R.id.bookmark_tv_url_iv);
			this.checkBox = (CheckBox) view.findViewById(R.id.browser_history_checkbox);
		}
	}

	public BrowserHistoryAdapter(OsUtils osUtils, Context context, Function2<? super BrowserHistory, ? super View, Unit> function2, Function2<? super BrowserHistory, ? super View, Unit> function22) {
		super(DIFF_CALLBACK);
		Intrinsics.checkNotNullParameter(osUtils, "osUtils");
		Intrinsics.checkNotNullParameter(context, "baseContext");
		Intrinsics.checkNotNullParameter(function2, "func");
		Intrinsics.checkNotNullParameter(function22, "itemLongClick");
		this.osUtils = osUtils;
		this.onItemClick = (Function2<BrowserHistory, View, Unit>) function2;
		this.onItemLongClick = (Function2<BrowserHistory, View, Unit>) function22;
	}

	/**
	 * Both checks always return false, so DiffUtil treats every old and new entry as different
	 * items and a submitted list replaces all rows instead of updating matching ones.
	 */
	public final static DiffUtil.ItemCallback<BrowserHistory> DIFF_CALLBACK = new DiffUtil.ItemCallback<BrowserHistory>() {
		public boolean areItemsTheSame(BrowserHistory browserHistory, BrowserHistory browserHistory2) {
			BrowserHistory browserHistory3 = browserHistory;
			BrowserHistory browserHistory4 = browserHistory2;
			Intrinsics.checkNotNullParameter(browserHistory3, "oldItem");
			Intrinsics.checkNotNullParameter(browserHistory4, "newItem");
			return false;
		}

		public boolean areContentsTheSame(BrowserHistory browserHistory, BrowserHistory browserHistory2) {
			BrowserHistory browserHistory3 = browserHistory;
			BrowserHistory browserHistory4 = browserHistory2;
			Intrinsics.checkNotNullParameter(browserHistory3, "oldItem");
			Intrinsics.checkNotNullParameter(browserHistory4, "newItem");
			return false;
		}
	};

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		Intrinsics.checkNotNullParameter(viewGroup, "parent");
		return new HistoryViewHolder(CommonUtilsKt.inflate(viewGroup, R.layout.recycler_bookmark_item, false), osUtils);
	}
}
