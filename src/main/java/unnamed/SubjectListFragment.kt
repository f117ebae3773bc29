/*
 * Shows a paged list of subject classes in a RecyclerView, wrapped by a paging adapter, with
 * swipe-to-refresh and fast scrolling. Arguments from newInstance feed one shared SubjectQuery,
 * which onResume and fast-scroll start hand to the presenter. The presenter fills
 * presenter.subjects, the list the adapter is bound to, then calls showSubjects, which picks the
 * insertion notice from request.type, and setUpdating, which drives the refresh spinner. Views are
 * looked up once and cached in viewCache until the view is destroyed.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.dortaza.android.R
import cn.dortaza.mpp.model.SubjectClass
import com.mixiaoxiao.fastscroll.FastScrollDelegate
import com.mixiaoxiao.fastscroll.FastScrollRecyclerView
import kotlin.properties.Delegates

class SubjectListFragment : BaseFragment3(),SubjectView{

    /**
     * Holds views by id; entries belong to the current view hierarchy only.
     */
    val viewCache = mutableMapOf<Int, View>()

    @get:JvmName("presenterValue")
    private val presenter: SubjectPresenter by lazy {
        // Created on first access, with this fragment as its view.
        SubjectPresenter(this, presenterContext())
    }

    val subjectId by lazy { argumentString("subjectId") }
    val programId by lazy { argumentString("programId") }
    /**
     * Falls back to "en" when the lang argument is absent.
     */
    val lang by lazy { argumentString("lang") ?: "en" }
    val adapter by lazy {
        SubjectAdapter(adapterHost(), lang, SubjectItemListener(this))
    }
    /**
     * One query object is reused for every load, so a type set here stays until changed again.
     */
    val request by lazy {
        SubjectQuery(programId, subjectId, lang = lang)
    }
    val listController by lazy { SourceHolder( PagingAdapter(adapter) ) }

    /**
     * Cached views belong to the destroyed hierarchy, so the cache is emptied to stop
     * findCachedView from returning stale views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
    override fun getPresenter(): SubjectPresenter = presenter

    /** The app container for the presenter. */
    private fun presenterContext(): AppComponent = appComponent

    /** The context the news rows load images with. */
    private fun adapterHost(): android.content.Context = requireContext()

    /** A string argument, or null when it is missing. */
    private fun argumentString(key: String): String? = arguments?.getString(key)

    companion object {
        fun newInstance(programId: String?, subjectId: String?, title:String?,  lang: String?): SubjectListFragment {
            val fragment = SubjectListFragment()
            // Null values are allowed; the same pairs go to both the arguments bundle and params.
            val pairs = arrayOf("programId" to programId, "subjectId" to subjectId, "title" to title, "lang" to lang)
            fragment.setArguments(bundleOf(*pairs))
            fragment.params = mutableMapOf<String, Any?>(*pairs)
            return fragment

        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }

    /**
     * Turned off by the first empty "more" page, which then blocks further fast-scroll loads.
     */
    private var hasMore = true
    /**
     * Every assignment, even of the same value, posts a spinner update to the main thread.
     */
    @set:JvmName("isUpdatingValue")
    private var isUpdating by Delegates.observable(false) { _, _, updating ->
        runOnMain {
            (findCachedView(R.id.swipeRefreshLayout) as SwipeRefreshLayout).run {
                isRefreshing = updating
            }
        }
    }

    override fun showSubjects(subjectClassList: List<SubjectClass>) {
        when(request.type){
            "more"->{
                // An empty page marks the list as finished and leaves load-more as it was.
                if(subjectClassList.isEmpty()){
                    hasMore = false
                    adapter.notifyItemRangeInserted(0,0)
                    return
                }

                listController.pagingAdapter.loadState.setLoadMoreEnabled(true)
                // The start index relies on presenter.subjects already holding the new rows: at
                // size 30 with 10 new rows, 10 items are inserted from index 20.
                adapter.notifyItemRangeInserted(presenter.subjects.size-subjectClassList.size, subjectClassList.size)
            }
            "pull"->{
                adapter.notifyItemRangeInserted(0,subjectClassList.size)
            }
        }
    }

    override fun showLoading() {
        listController.pagingAdapter.loadState.setLoading(true)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, with the tag "onResume".
        presenter.loadWithTag(request, "onResume")
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The base's initData runs the set-up hooks, setupListeners among them.
        super.initData(savedInstanceState)
        (findCachedView(R.id.recyclerView) as FastScrollRecyclerView).run {
            adapter = this@SubjectListFragment.adapter
        }
        // The adapter shares the presenter's list, which is why showSubjects only sends insertion
        // notices.
        adapter.items.bind(presenter.subjects)
        (findCachedView(R.id.recyclerView) as FastScrollRecyclerView).run {

            // Needs a LinearLayoutManager already set on the recycler, or the cast fails.
            val dash: DividerItemDecoration = DividerItemDecoration(context, (layoutManager as LinearLayoutManager).orientation)

            // Without this drawable the decoration keeps its default divider.
            ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.run {
                dash.setDrawable(this)
            }
            addItemDecoration(dash)
        }
        listController.apply{
            pagingAdapter.loadingLayoutId = R.layout.item_loading
            pagingAdapter.footerLayoutId = R.layout.item_footer_view
            pagingAdapter.errorLayoutId = R.layout.item_error_view
            pagingAdapter.showFooterEnabled = true
            // Load-more stays off until a non-empty "more" page enables it.
            pagingAdapter.loadState.setLoadMoreEnabled(false)
            pagingAdapter.autoLoadEnabled = true
            pagingAdapter.loadMoreListener = SubjectLoadMoreListener(this@SubjectListFragment)
        }.run {
            (findCachedView(R.id.recyclerView) as FastScrollRecyclerView).run {
                // Stable ids have to be set before setAdapter registers observers, so the inner
                // adapter's setting is copied first.
                pagingAdapter.setHasStableIds(pagingAdapter.innerAdapter.hasStableIds())
                setAdapter(pagingAdapter)
            }
        }
    }

    override fun setUpdating(updating: Boolean) {
        isUpdating = updating
    }

    override fun setupListeners() {
        (findCachedView(R.id.swipeRefreshLayout) as SwipeRefreshLayout).run {
            setOnRefreshListener(SubjectRefreshListener(this@SubjectListFragment))
        }
        (findCachedView(R.id.recyclerView) as FastScrollRecyclerView).run {

            fastScrollDelegate.setOnFastScrollListener(object : FastScrollDelegate.OnFastScrollListener {
                override fun onFastScrollStart(v: View, cr: FastScrollDelegate) {
                    // Only loads while more pages may exist and the list already has rows.
                    if (hasMore && !presenter.subjects.isEmpty()) {
                        request.type = "more"
                        presenter.load(request)
                    }
                }
                override fun onFastScrolled(view: View, cr: FastScrollDelegate, offset: Int, delta: Int, progress: Float) {

                }

                override fun onFastScrollEnd(v: View, cr: FastScrollDelegate) {
                }

            })
        }
    }

    /**
     * A null result, when there is no view or no such id, is not cached, so a later call looks
     * again.
     */
    override fun findCachedView(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_recyclerview
    }
}
