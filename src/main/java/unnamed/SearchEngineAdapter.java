/*
 * Shows search engines as rows, each with a check box and a title. An AsyncListDiffer backs the
 * adapter, and its current list is the only data read for the item count and for binding. Diff
 * results reach the adapter through AdapterListUpdateCallback, which issues the notify calls. A
 * tap on a row hands its engine to onChoose; the adapter changes no item state itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.R;

import cn.dortaza.mpp.model.SearchEngine;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEngineAdapter extends RecyclerView.Adapter {
    public final DiffUtil.ItemCallback<SearchEngine> diffCallback = new SearchEngineDiffCallback();
    /**
     * Differences are computed off the main thread with diffCallback and then posted back to this
     * adapter.
     */
    public final AsyncListDiffer<SearchEngine> differ = new AsyncListDiffer<>(new AdapterListUpdateCallback(this), new AsyncDifferConfig.Builder<>(diffCallback).build());

    /** Called with the engine whose row was tapped. */
    public kotlin.jvm.functions.Function1<SearchEngine, kotlin.Unit> onChoose;

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchEngineViewHolder searchEngineViewHolder = (SearchEngineViewHolder)holder;
        Intrinsics.checkNotNullParameter(searchEngineViewHolder, "holder");
        Object data = differ.getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(data, "mDiffer.currentList[position]");
        SearchEngine item = (SearchEngine)data;
        Intrinsics.checkNotNullParameter(item, "data");
        // The check box shows item.checked at bind time. A tap still toggles the box itself, and
        // it shows item.checked again only when the row is rebound.
        searchEngineViewHolder.checkBox.setChecked(item.checked);
        searchEngineViewHolder.titleView.setText(item.name);
        // A tap on the row (or its box) chooses the engine.
        View.OnClickListener choose = v -> { if (onChoose != null) onChoose.invoke(item); };
        searchEngineViewHolder.itemView.setOnClickListener(choose);
        searchEngineViewHolder.checkBox.setOnClickListener(choose);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflateView = CommonUtilsKt.inflate(parent, R.layout.item_search_engine, false);
        return new SearchEngineViewHolder(inflateView);
    }

    /**
     * Looks up the check box and the title once per row. The null checks fail at once if the
     * layout lacks either id.
     */
    public final class SearchEngineViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView titleView;

        public SearchEngineViewHolder(View containerView) {
            super(containerView);
            Intrinsics.checkNotNullParameter(containerView, "itemView");
            View findViewById = containerView.findViewById(R.id.cbox);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.cbox)");
            this.checkBox = (CheckBox)findViewById;
            View findViewById2 = containerView.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.txtTitle)");
            this.titleView = (TextView)findViewById2;
        }
    }
}
