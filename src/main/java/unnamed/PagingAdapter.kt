/*
 * Wraps another adapter and appends at most one extra row after its items, so inner positions pass
 * through unchanged and the extra row, when present, sits at index innerAdapter.itemCount. The
 * inner adapter's change events are forwarded through an observer, while every LoadState setter
 * redraws the whole list. Binding the extra row picks its layout from the load state. With
 * auto-load and load-more on, binding it also posts a request that marks loading and calls
 * loadMoreListener. An error row retries on tap.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps a list adapter and adds one row at the end: loading, "no more" (footer) or error. When
 * that row is shown while load-more is on, it asks loadMoreListener for the next page.
 */
class PagingAdapter(inner: RecyclerView.Adapter<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ConfigSource {

    /** Asked for the next page. */
    fun interface LoadMoreListener {
        fun onLoadMore()
    }

    /** What the last row shows. */
    inner class LoadState {
        var loadMoreEnabled = false
            private set
        var loading = false
            private set
        var error = false
            private set

        fun setLoadMoreEnabled(enabled: Boolean) {
            loadMoreEnabled = enabled
            notifyFooterChanged()
        }

        fun setLoading(loading: Boolean) {
            this.loading = loading
            // Starting a load clears an earlier error, so the row moves from the error layout to
            // the loading one.
            if (loading) error = false
            notifyFooterChanged()
        }

        fun setError(error: Boolean) {
            this.error = error
            // An error also ends the load, so the row can offer a retry and auto-load stays
            // blocked until loading is set again.
            loading = false
            notifyFooterChanged()
        }
    }

    @Suppress("UNCHECKED_CAST")
    val innerAdapter = inner as RecyclerView.Adapter<RecyclerView.ViewHolder>

    val loadState = LoadState()
    /**
     * Layout resources for each state; 0 inflates nothing and leaves an empty row.
     */
    var loadingLayoutId = 0
    var footerLayoutId = 0
    var errorLayoutId = 0
    /**
     * When false there is never an extra row, whatever the load state.
     */
    var showFooterEnabled = false
    var autoLoadEnabled = false
    var loadMoreListener: LoadMoreListener? = null

    init {
        // Outer positions equal inner positions because the extra row comes last, so ranges are
        // forwarded as they are; a move redraws everything instead.
        innerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    override fun getAdapter(): RecyclerView.Adapter<*> = this

    /**
     * With showFooterEnabled an empty, idle list gets no extra row, but loading or an error shows
     * one even with zero items; e.g. 0 items, not loading, no error gives a count of 0.
     */
    private fun hasFooter() = showFooterEnabled && (loadState.loading || loadState.error || innerAdapter.itemCount > 0)

    private fun notifyFooterChanged() = notifyDataSetChanged()

    /**
     * E.g. 10 inner items plus the extra row gives 11, and position 10 is the extra row.
     */
    override fun getItemCount(): Int = innerAdapter.itemCount + if (hasFooter()) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position < innerAdapter.itemCount) innerAdapter.getItemViewType(position) else FOOTER_TYPE

    override fun getItemId(position: Int): Long =
        if (position < innerAdapter.itemCount) innerAdapter.getItemId(position) else RecyclerView.NO_ID

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != FOOTER_TYPE) return innerAdapter.onCreateViewHolder(parent, viewType)
        return object : RecyclerView.ViewHolder(FooterView(parent)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < innerAdapter.itemCount) {
            innerAdapter.onBindViewHolder(holder, position)
            return
        }
        val footer = holder.itemView as FooterView
        val layout = when {
            loadState.error -> errorLayoutId
            // Loading and load-more-on share the loading layout; the footer layout shows only when
            // load-more is off and there is no error.
            loadState.loading || loadState.loadMoreEnabled -> loadingLayoutId
            else -> footerLayoutId
        }
        footer.show(layout)
        // Tapping the error row marks loading and asks for the page again.
        if (loadState.error) footer.setOnClickListener { loadState.setLoading(true); loadMoreListener?.onLoadMore() }
        else footer.setOnClickListener(null)
        // Reaching the last row asks for the next page once per load.
        if (autoLoadEnabled && loadState.loadMoreEnabled && !loadState.loading && !loadState.error) {
            // Posting keeps the notifyDataSetChanged that setLoading triggers out of the bind
            // pass; once loading is true, later binds skip this until setLoading(false) or
            // setError runs.
            footer.post {
                loadState.setLoading(true)
                loadMoreListener?.onLoadMore()
            }
        }
    }

    /** The last row: holds the layout of the current state. */
    private class FooterView(parent: ViewGroup) : android.widget.FrameLayout(parent.context) {
        private var shown = 0

        init {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        fun show(layout: Int) {
            // Rebinding with the same layout keeps the inflated view instead of inflating it
            // again.
            if (layout == shown) return
            shown = layout
            removeAllViews()
            if (layout != 0) LayoutInflater.from(context).inflate(layout, this, true)
        }
    }

    companion object {
        const val FOOTER_TYPE = Int.MIN_VALUE + 7
    }
}

