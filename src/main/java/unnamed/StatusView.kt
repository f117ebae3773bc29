/*
 * Shows status views for the title, footer and empty states in place of a content view, using
 * settings copied from a Builder. Each build method inflates its layout on first use and caches
 * the view. It then fills in the text and colors, and sets up the button when a listener was
 * given. Last, it hands the view to the ViewSwapper to swap in. updateContent swaps back the view
 * that the switcher itself reports.
 */
package unnamed

import android.text.TextUtils
import cn.dortaza.android.R
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes

/**
 * 状态封装类
 */
class StatusView(builder: Builder) {
    @JvmField
    var statusListener: ViewActionListener?
    var title: String
    var footer: String
    var empty: String

    var contentView: View?
    var titleTextColor: Int
    var footerTextColor: Int
    var titleButtonColor: Int
    var footerButtonColor: Int
    var titleButtonText: String
    var footerButtonText: String
    /**
     * Made from the content view's context on the first inflate call, then reused for every later
     * one.
     */
    var mInflater: LayoutInflater? = null
    /**
     * Each status view starts null and is inflated only once by its build method. Later builds
     * reuse the same view, so text set earlier stays unless new text replaces it.
     */
    var emptyView: View? = null
    var titleView: View? = null
    var footerView: View? = null
    var emptyLayout: Int
    var titleLayout: Int
    var footerLayout: Int
    /**
     * Wraps the builder's content view. The build methods and updateContent skip swapping if this
     * has been set to null.
     */
    var contentSwitcher: ViewSwapper?
    private val emptyClickText: String = builder.emptyClickText

    init {
        title = builder.titleText
        footer = builder.footerText
        empty = builder.emptyText
        contentView = builder.contentView
        titleButtonText = builder.titleButtonText
        footerButtonText = builder.footerButtonText
        emptyLayout = builder.emptyLayoutRes
        titleLayout = builder.titleLayoutRes
        footerLayout = builder.footerLayoutRes
        titleTextColor = builder.titleTextColor
        footerTextColor = builder.footerTextColor
        titleButtonColor = builder.titleButtonColor
        footerButtonColor = builder.footerButtonColor
        // Null when setListener was never called on the builder; the buttons then get no click
        // handler.
        statusListener = builder.statusClickListener
        contentSwitcher = ViewSwapper(builder.contentView)
    }

    /**
     * 动态切换显示Content
     */
    fun updateContent() {
        if (contentSwitcher != null) {
            val view = contentSwitcher?.getView()
            contentSwitcher?.swapView(view!!)
        }
    }

    /**
     * 构建TitleView
     */
    fun buildTitleView() {
        if (titleView == null) {
            titleView = inflate(titleLayout)
        }
        var tv = titleView!!.findViewById<TextView>(R.id.status_title_text_view)
        // An empty title leaves whatever text the inflated layout already holds.
        if (!TextUtils.isEmpty(title) && tv != null) {
            tv.text = title
        }
        tv.setTextColor(titleTextColor)
        // Without a listener the button is never looked up, so its text, color and click behavior
        // stay as inflated.
        if (statusListener != null) {
            tv = titleView!!.findViewById<View>(R.id.stl_title_text_button) as TextView
            if (!TextUtils.isEmpty(titleButtonText)) tv.text = titleButtonText
            tv.setTextColor(titleButtonColor)
            tv.setOnClickListener(TitleClickListener(this))
        }
        if (contentSwitcher != null) contentSwitcher?.swapView(titleView!!)
    }

    /**
     * 构建FooterView
     */
    fun buildFooterView() {
        if (footerView == null) {
            footerView = inflate(footerLayout)
        }
        var tv = footerView!!.findViewById<TextView>(R.id.status_footer_text_view)
        if (!TextUtils.isEmpty(footer) && tv != null) {
            tv.text = footer
        }
        tv.setTextColor(footerTextColor)
        if (statusListener != null) {
            tv = footerView!!.findViewById<View>(R.id.stl_footer_text_button) as TextView
            if (!TextUtils.isEmpty(footerButtonText)) tv.text = footerButtonText
            tv.setTextColor(footerButtonColor)
            // Footer taps go through ClickDispatcher, while the title button uses
            // TitleClickListener.
            tv.setOnClickListener(ClickDispatcher(this))
        }
        if (contentSwitcher != null) contentSwitcher?.swapView(footerView!!)
    }

    /**
     * 构建EmptyView
     */
    fun buildEmptyView() {
        if (emptyView == null) {
            val v = inflate(emptyLayout)
            emptyView = v
        }
        // Empty text is written only when set, so otherwise the layout's own text shows.
        if (!TextUtils.isEmpty(empty)) {
            val tv = emptyView!!.findViewById<TextView>(R.id.status_empty_text_view)
            if (tv != null) {
                tv.text = empty
            }
        }

        if (contentSwitcher != null) contentSwitcher?.swapView(emptyView!!)
    }

    /** Shows the empty view; with the builder's emptyClickText it is shown under the text and a tap on the view is an empty click. */
    fun showEmpty() {
        buildEmptyView()
        if (!TextUtils.isEmpty(emptyClickText)) {
            // The endsWith check stops repeated showEmpty calls on the cached view from appending
            // the hint again. For example, with empty text "No data" and hint "Tap to retry", the
            // first call gives "No data\nTap to retry" and later calls leave it as is.
            emptyView!!.findViewById<TextView>(R.id.status_empty_text_view)?.let { if (!it.text.endsWith("\n$emptyClickText")) it.text = "${it.text}\n$emptyClickText" }
            // Only a listener that is also a StatusClickListener receives the tap. With any other
            // ViewActionListener, or none, the tap does nothing.
            emptyView!!.setOnClickListener { (statusListener as? StatusClickListener)?.onEmptyClick(it) }
        }
    }

    /** While loading, the content (with its own refresh indicator) shows. */
    fun showLoading() = updateContent()

    /**
     * Inflates with no parent, so the layout's root gets no parent-based layout params until it is
     * added to a parent.
     */
    fun inflate(@LayoutRes resource: Int): View {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(contentView?.context)
        }
        return mInflater!!.inflate(resource, null)
    }


    /**
     * Collects the settings that StatusView copies in its init. Texts default to empty, layouts to
     * the status layouts below, and colors to resource colors read from the content view's context
     * when the builder is created.
     */
    class Builder(contentLayout: View) {
        var emptyText: String
        var titleText: String
        @JvmField var footerText: String
        var titleButtonText: String
        @JvmField var footerButtonText: String
        @JvmField var contentView: View
        var emptyLayoutRes: Int
        var titleLayoutRes: Int
        var footerLayoutRes: Int
        var statusClickListener: ViewActionListener? = null
        /** Text under the empty message that says what a tap on it does; none by default. */
        @JvmField var emptyClickText: String = ""
        var defaultColor: Int = contentLayout.context.resources.getColor(R.color.color_title_default)
        var titleTextColor: Int = contentLayout.context.resources.getColor(R.color.color_content_default)
        var footerTextColor: Int = contentLayout.context.resources.getColor(R.color.color_content_default)
        var titleButtonColor: Int = contentLayout.context.resources.getColor(R.color.color_highlight)
        var footerButtonColor: Int = contentLayout.context.resources.getColor(R.color.color_highlight)

        init {
            emptyText = ""
            titleText = ""
            footerText = ""
            titleButtonText = ""
            footerButtonText = ""
            contentView = contentLayout
            emptyLayoutRes = R.layout.layout_status_layout_empty
            titleLayoutRes = R.layout.stl_layout_title
            footerLayoutRes = R.layout.stl_layout_footer
        }

        /**
         * Returns the builder so calls can be chained. This setter is the only way StatusView gets
         * a listener, and the listener is what turns on the title and footer buttons.
         */
        fun setListener(listener: ViewActionListener): Builder {
            this.statusClickListener = listener
            return this
        }
    }

}

/** The content view the switcher started with, which updateContent shows again. */
private fun ViewSwapper.getView(): View? = view
