/*
 * The discover tab. setupViews asks the page settings to load programs for "en", creates the
 * presenter and sets the toolbar. When showPrograms delivers the list, one child fragment is built
 * per program according to its type, and these become pages in the view pager with tabs taken from
 * the titles. A status view over the pager reloads the programs when its view detaches, and it
 * builds a footer on bad responses. The pager adapter reads the fragments, titles and programs
 * lists, so showPrograms replaces all three before it notifies the adapter.
 */
package unnamed

import cn.dortaza.android.R

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cn.dortaza.mpp.model.BadResponse
import cn.dortaza.mpp.model.Program
import kotlinx.android.synthetic.main.fragment_spector_v6.*

class DiscoverFragment : BaseFragment3(), SettingsProvider, BackHandler {
    // This is lazy, so the PageSettings is created on the first getSettings call, which comes
    // either from setupViews or from the status view listener.
    private val settingsLazy = lazy {
        PageSettings(this@DiscoverFragment, getScope())
    }
    private var layoutResId = R.layout.fragment_spector_v6
    private var presenter: DiscoverPresenter? = null
    // This stays null until setupViews has created the presenter.
    private val itemPresenter get() = presenter?.itemPresenterLazy?.value
    private lateinit var mStatusLayout: StatusView
    // The code is passed to every child fragment and compared in getItemPosition, and nothing here
    // changes it from "en".
    private var languageCode = "en"
    private var titles:List<String> = emptyList()
    private val fragments = mutableListOf<Fragment>()
    private var programs: List<Program> = emptyList()
    companion object {}

    override fun getLayoutResId(): Int = layoutResId

    override fun setupListeners() {
        this.tvSearch.setOnClickListener(SearchTextClickListener(this))
        this.ivMine.setOnClickListener(MineClickListener(this))
        val builder = StatusView.Builder(viewPager)
        builder.setListener(
            object: ViewActionListener {
                override fun onViewDetached(view: View) {
                    // The reload always uses "en", not languageCode.
                    getSettings().loadPrograms("en")
                }
                override fun onViewAttached(view: View) {}
            }
        )
        this.mStatusLayout = StatusView(builder)

        this.ivSearch.setOnClickListener(SearchIconClickListener(this))
        this.viewPager.adapter = object: ViewPagerAdapter(
            childFragmentManager, 1
        ) {
            override fun getCount(): Int = fragments.size
            override fun getPageTitle(position: Int): CharSequence { return titles[position] }
            override fun getItem(position: Int): Fragment { return fragments[position] }
            // On notifyDataSetChanged, a SubjectListFragment is kept only if its programId is
            // still in programs and its lang equals languageCode. For example, programId 7 with
            // lang "en" while 7 is still listed stays in place. Every other page, including the
            // other fragment types, is reported as gone and is re-created.
            override fun getItemPosition(item: Any): Int {
                if(item is SubjectListFragment){
                    val index = programs.indexOfFirst { it.programId == item.programId }
                    if(index>=0 && item.lang == languageCode){
                        return POSITION_UNCHANGED
                    }
                    return POSITION_NONE
                } else {
                    return POSITION_NONE
                }
            }
        }

    }
    override fun onSettingChanged(columnCount: Boolean, descendingSort: Int) {}

    override fun getPageName(): String = "FoundContainer"

    override fun getSettings(): PageSettings = settingsLazy.value

    override fun setupViews(savedInstanceState: Bundle?) {
        getSettings().loadPrograms("en")
        presenter = DiscoverPresenter(this, getScope())
        setupToolbar("发现")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden) {
            setupToolbar("发现")
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onBadResponse(badResponse: BadResponse) {
        super.onBadResponse(badResponse)
        // runOnMain moves the footer update onto the main thread.
        runOnMain {
            this.mStatusLayout.buildFooterView()
        }
    }

    override fun onStart() {
        super.onStart()
        getTrackingContext()?.also {
            // page tracking for getPageName() has no effect here
        }
    }

    override fun onResume() {
        super.onResume()
        getTrackingContext()?.also {
            // page tracking for getPageName() has no effect here
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun refresh() {}

    override fun getViewModel(): ItemPresenter? {
        return itemPresenter
    }

    // The status view is switched to its content first, and then the three lists the adapter reads
    // are replaced together.
    override fun showPrograms(programList: List<Program>) {
        this.mStatusLayout.updateContent()
        this.fragments.clear()
        this.programs = programList
        this.titles = programList.map { it.title }
        for(program in programList) {
            // Type "column" gives a ProgramFragment2, "single" gives a SubjectListFragment with a
            // null second argument, and any other type gives a ProgramFragment. For example, types
            // column, single and video produce three pages in that order.
            val fragment = when {
                program.type == "column" -> {
                    ProgramFragment2.newInstance(program.programId, program.title, languageCode)
                }
                program.type == "single" -> {
                    SubjectListFragment.newInstance(program.programId, null, program.title, languageCode)
                }
                else -> {
                    ProgramFragment.newInstance(program.programId, program.title, languageCode)
                }
            }
            this.fragments.add(fragment)
        }
        viewPager.adapter?.notifyDataSetChanged()
        // Setting the limit to the page count keeps every page alive once it has been created. An
        // empty list sets 0, which ViewPager raises to its minimum of 1.
        viewPager.offscreenPageLimit = fragments.size
        // The tabs are rebuilt from the same titles list, so tab i always labels page i.
        slidingTabLayout.setViewPager(viewPager, titles.toTypedArray())
    }
}
