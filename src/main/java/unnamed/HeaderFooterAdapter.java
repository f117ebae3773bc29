/*
 * Adapts a list for RecyclerView with fixed header views before the items and fixed footer views
 * after them, so adapter positions run headers, then data, then footers. Header and footer view
 * types are the keys of their SparseArrays. Item types come from the delegates, scanned from the
 * last registered down, and bindItem uses the same scan to pick the delegate. onCreateViewHolder
 * checks headers, then footers, then delegates, so a key shared between them resolves to the
 * header or footer. Span handling for grids is installed when the adapter attaches to a
 * RecyclerView.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;
import java.util.Objects;

public class HeaderFooterAdapter<T> extends RecyclerView.Adapter {

    /**
     * Header views keyed by view type. SparseArray keeps keys ascending, so key order sets display
     * order, and each stored view is used directly as its row without inflation.
     */
    public final SparseArray<View> headerViews;
    /**
     * Footer views, keyed and ordered the same way as headerViews.
     */
    public final SparseArray<View> footerViews;
    /**
     * Item delegates keyed by view type; getItemViewType, onCreateViewHolder and bindItem all read
     * its delegateArray.
     */
    public DelegateManager<T> delegates;
    /**
     * Items, held as the list passed in; an adapter position minus the header count indexes into
     * it.
     */
    public List<? extends T> data;
    public HeaderFooterAdapter.OnItemClickListener itemClickListener;

    public final int getHeaderCount() {
        return headerViews.size();
    }

    public final boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    public final boolean isFooterPosition(int position) {
        // Footers occupy the last footerViews.size() positions; with 2 headers, 5 items and 1
        // footer, only position 7 qualifies.
        return position >= getItemCount() - footerViews.size();
    }

    @Override
    public int getItemCount() {
        // Total rows are items plus headers plus footers, for example 5 + 2 + 1 = 8.
        return data.size() + getHeaderCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int adapterPosition = position;
        if (position < getHeaderCount()) {
          // The position is used directly as the key index, so the header at position 0 has the
          // smallest key.
          return headerViews.keyAt(adapterPosition);
        } else {
          if (isFooterPosition(position)) {
              // This reduces to position minus headers minus data size: with 2 headers, 5 items
              // and 1 footer, position 7 gives 7 - 2 - 5 = 0, the first footer key.
              position = position - getHeaderCount() - (getItemCount() - getHeaderCount() - footerViews.size());
              return footerViews.keyAt(position);
          } else {
              if (this.delegates.delegateArray.size() > 0) {
                  DelegateManager<T> delegates = this.delegates;
                  T item = this.data.get(position - getHeaderCount());
                  int itemPosition = position - getHeaderCount();
                  // Delegates registered later are asked first.
                  for (int i = delegates.delegateArray.size() - 1; -1 < i; i--) {
                      if (delegates.delegateArray.valueAt(i).isForViewType(item, itemPosition)) {
                          return delegates.delegateArray.keyAt(i);
                      }
                  }
                  // Type 0 is the fallback when no delegate accepts the item or when no delegates
                  // are registered.
                  return 0;
              }
              return 0;
          }
       }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Header and footer rows take the whole span of a grid.
        final class SpanSizeLookupFn extends LambdaBase implements Function3 {
            @Override
            public Object invoke(Object first, Object second, Object third) {
                GridLayoutManager layoutManager = (GridLayoutManager)first;
                GridLayoutManager.SpanSizeLookup oldLookup = (GridLayoutManager.SpanSizeLookup)second;
                int position = ((Number)third).intValue();
                Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
                Intrinsics.checkNotNullParameter(oldLookup, "oldLookup");
                int itemViewType = HeaderFooterAdapter.this.getItemViewType(position);
                // A type found in either the header or the footer array gets the manager's N
                // field; item rows keep the span that the previous lookup returns.
                return HeaderFooterAdapter.this.headerViews.get(itemViewType) != null || HeaderFooterAdapter.this.footerViews.get(itemViewType) != null ? layoutManager.N : oldLookup.getSpanSize(position);
            }

            public SpanSizeLookupFn() {
                super(3);
            }
        }
        SpanSizeLookupFn fn = new SpanSizeLookupFn();
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(fn, "fn");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager present at attach time is changed, and its previous lookup S is
        // kept inside the wrapper as the fallback.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager)layoutManager;
            GridLayoutManager.SpanSizeLookup oldLookup = gridManager.S;
            gridManager.S = new GridSpanSizeLookup(fn, layoutManager, oldLookup);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
       CachedViewHolder holder = (CachedViewHolder)viewHolder;
       Intrinsics.checkNotNullParameter(holder, "holder");
       // Header and footer rows are never bound because their views come prebuilt; for items, the
       // data index is the position minus the header count.
       if (!this.isHeaderPosition(position) && !this.isFooterPosition(position)) {
           T item = this.data.get(position - this.getHeaderCount());
           this.bindItem(holder, item, null);
       }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        CachedViewHolder holder = (CachedViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Same as the two-argument version, but forwards the payloads, which bindItem passes to
        // bindWithPayloads when they are non-empty.
        if (!this.isHeaderPosition(position) && !this.isFooterPosition(position)) {
        T item = this.data.get(position - this.getHeaderCount());
        this.bindItem(holder, item, payloads);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CachedViewHolder holder;
        // Lookup order is header, then footer, then delegate, so a view type registered in more
        // than one place resolves to the first match.
        if (this.headerViews.get(viewType) != null) {
            Object headerView = this.headerViews.get(viewType);
            Intrinsics.checkNotNull(headerView);
            View view = (View)headerView;
            Intrinsics.checkNotNullParameter(view, "itemView");
            holder = new CachedViewHolder(view);
        } else if (this.footerViews.get(viewType) != null) {
           Object footerView = this.footerViews.get(viewType);
           Intrinsics.checkNotNull(footerView);
           View view = (View)footerView;
           Intrinsics.checkNotNullParameter(view, "itemView");
           holder = new CachedViewHolder(view);
        } else {
           // A delegate must exist for this type, so the fallback type 0 needs a delegate under
           // key 0 or checkNotNull throws.
           Object delegate = this.delegates.delegateArray.get(viewType);
           Intrinsics.checkNotNull(delegate);
           int layoutId = ((ItemDelegate)delegate).getLayoutId();
           Context context = parent.getContext();
           Intrinsics.checkNotNullExpressionValue(context, "parent.context");
           Intrinsics.checkNotNullParameter(context, "context");
           Intrinsics.checkNotNullParameter(parent, "parent");
           // Inflated with attachToRoot false, because RecyclerView adds the row to the parent
           // itself.
           View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
           Intrinsics.checkNotNullExpressionValue(view, "itemView");
           holder = new CachedViewHolder(view);
           Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
           Intrinsics.checkNotNullParameter(holder, "holder");
           Intrinsics.checkNotNullParameter(view, "itemView");
           Intrinsics.checkNotNullParameter(parent, "parent");
           Intrinsics.checkNotNullParameter(holder, "viewHolder");
           // Click and long-click handlers are set only on delegate rows, so headers and footers
           // get none from the adapter.
           holder.itemView.setOnClickListener(new ItemClickAdapter(this, holder));
           holder.itemView.setOnLongClickListener(new ItemLongClickAdapter(this, holder));
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        RecyclerView.ViewHolder holder = (CachedViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        int pos = holder.h();
        if (this.isHeaderPosition(pos) || this.isFooterPosition(pos)) {
           Intrinsics.checkNotNullParameter(holder, "holder");
           ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
           // Header and footer rows take the whole width of a staggered grid.
           if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
              ((StaggeredGridLayoutManager.LayoutParams)layoutParams).k = true;
           }
        }
    }

    // Binds the item with the last registered delegate that accepts it, as getItemViewType does.
    public final void bindItem(CachedViewHolder holder, T item, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        DelegateManager<T> delegates = this.delegates;
        // Subtracting the header count makes delegates see a position relative to the data rather
        // than to the adapter.
        int position = holder.g() - getHeaderCount();
        Objects.requireNonNull(delegates);
        Intrinsics.checkNotNullParameter(holder, "holder");
        int size = delegates.delegateArray.size();
        int i = size - 1;
        while (i >= 0) {
            ItemDelegate<T> delegate = delegates.delegateArray.valueAt(i);
            if (!delegate.isForViewType(item, position)) {
                i--;
                continue;
            }
            // Null or empty payloads mean a full bind through bind; otherwise bindWithPayloads
            // receives them.
            if (payloads == null || payloads.isEmpty()) {
                delegate.bind(holder, item, position);
            } else {
                delegate.bindWithPayloads(holder, item, position, payloads);
            }
            // The scan stops at the first match; if no delegate accepts the item, the holder is
            // left unbound.
            break;
        }
    }

    /**
     * Stores the given list and starts with empty header, footer and delegate collections.
     */
    public HeaderFooterAdapter(List<? extends T> data) {
        super();
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.headerViews = new SparseArray<>();
        this.footerViews = new SparseArray<>();
        this.delegates = new DelegateManager<>();
    }

    /**
     * Listener base whose long click returns false, leaving the event unconsumed, so subclasses
     * only need to implement onItemClick.
     */
    public static abstract class DefaultItemClickListener implements OnItemClickListener {
        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(holder, "holder");
            return false;
        }
    }

    /**
     * Row click callbacks held in itemClickListener; both receive the clicked view, its holder and
     * a position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
