/*
 * Shows KeyWordHistory entries as rows, one title each, inflated from item_keyword_history into
 * KeywordViewHolder. Submitted lists are diffed with Companion, and every bind sets a new
 * KeywordClickListener built from this adapter and the row's entry.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.R;
import cn.dortaza.mpp.model.KeyWordHistory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class KeywordHistoryAdapter extends ListAdapter<KeyWordHistory, RecyclerView.ViewHolder> {
    /**
     * Entries are the same item when their titles are equal, two null titles included; contents
     * always count as equal, so a kept entry gets no change notification.
     */
    public static final DiffUtil.ItemCallback<KeyWordHistory> Companion = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            KeyWordHistory keyWordHistory = (KeyWordHistory) obj;
            KeyWordHistory keyWordHistory2 = (KeyWordHistory) obj2;
            Intrinsics.checkNotNullParameter(keyWordHistory, "oldItem");
            Intrinsics.checkNotNullParameter(keyWordHistory2, "newItem");
            return true;
        }

        @Override
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            KeyWordHistory keyWordHistory = (KeyWordHistory) obj;
            KeyWordHistory keyWordHistory2 = (KeyWordHistory) obj2;
            Intrinsics.checkNotNullParameter(keyWordHistory, "oldItem");
            Intrinsics.checkNotNullParameter(keyWordHistory2, "newItem");
            return Intrinsics.areEqual(keyWordHistory.title, keyWordHistory2.title);
        }
    };
    public final Function2<KeyWordHistory, View, Unit> onDocumentClick;
    public final OsUtils osUtils;

    public static final class KeywordViewHolder extends RecyclerView.ViewHolder {
        public final OsUtils osUtils;
        /**
         * Runs after super(view) has set itemView; findViewById returns null if the inflated
         * layout lacks tv_keyword.
         */
        public final TextView titleView = ((TextView) this.itemView.findViewById(R.id.tv_keyword));

        public KeywordViewHolder(View view, OsUtils osUtils) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            Intrinsics.checkNotNullParameter(osUtils, "osUtils");
            this.osUtils = osUtils;
        }
    }

    public KeywordHistoryAdapter(OsUtils osUtils2, Context context, Function2<? super KeyWordHistory, ? super View, Unit> function2) {
        super(Companion);
        Intrinsics.checkNotNullParameter(osUtils2, "osUtils");
        Intrinsics.checkNotNullParameter(context, "baseContext");
        Intrinsics.checkNotNullParameter(function2, "onDocumentClick");
        this.osUtils = osUtils2;
        // The unchecked cast narrows the wildcard function type; a function taking supertypes of
        // KeyWordHistory and View accepts those exact types.
        this.onDocumentClick = (Function2<KeyWordHistory, View, Unit>) function2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // viewType is ignored; every row uses the same layout.
        return new KeywordViewHolder(CommonUtilsKt.inflate(viewGroup, R.layout.item_keyword_history, false), this.osUtils);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null entry in the submitted list is passed to the listener as is and shows as empty
        // text.
        KeyWordHistory keyWordHistory = getItem(i);
        KeywordViewHolder keywordViewHolder = (KeywordViewHolder) holder;
        // Set on every bind because a recycled holder moves between positions and must carry the
        // entry now at this one.
        holder.itemView.setOnClickListener(new KeywordClickListener(this, keyWordHistory));
        TextView textView = keywordViewHolder.titleView;
        String title = keyWordHistory != null ? keyWordHistory.title : null;
        textView.setText(title);
    }
}
