package unnamed

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.dortaza.android.R
import cn.dortaza.mpp.model.WebNavItem
import java.util.Collections
import java.util.WeakHashMap

/**
 * Page "WebNav": the web shortcuts as a grid (the "导航" options of PopupConfigStore, then the
 * WebNavItem table). A tap opens the site in a browser page; the user's own shortcuts can be
 * deleted; "添加" opens the page AddWebNav.
 */
class WebNavFragment : BaseFragment() {

    val webNavList = mutableListOf<WebNavItem>()

    val webNavAdapter: WebNavAdapter by lazy {
        WebNavAdapter(appComponent.osUtils, requireContext(), { item: WebNavItem ->
            val url = item.url
            if (!url.isNullOrEmpty()) getMainActivity()?.openRootWeb(url, item.title)
            Unit
        }, { item: WebNavItem, _: Int ->
            deleteItem(item)
            Unit
        })
    }

    /** The option id behind each listed shortcut (null for table rows). */
    private val optionIds = HashMap<WebNavItem, String?>()

    override fun getLayoutId(): Int = R.layout.fragment_web_nav

    override fun getPageName(): String = "WebNav"

    override fun initViews() {
        val view = requireView()
        val list = view.findViewById<RecyclerView>(R.id.rv_web_nav)
        list.layoutManager = GridLayoutManager(requireContext(), 4)
        list.adapter = webNavAdapter
        view.findViewById<View>(R.id.btn_add_nav).setOnClickListener {
            getMainActivity()?.getNavigator()?.navigate("AddWebNav", "mainActivity", mutableMapOf<String, Any?>(), true)
        }
        live.add(this)
        reload()
    }

    override fun onDestroyView() {
        live.remove(this)
        super.onDestroyView()
    }

    /** Lists the shortcuts again. */
    fun reload() {
        val context = context ?: return
        webNavList.clear()
        optionIds.clear()
        for (option in PopupConfigStore(context).getNavValues()) {
            val item = WebNavItem()
            item.title = option.name
            item.url = option.value
            item.icon = option.icon
            item.isEdit = option.isUserAdd
            optionIds[item] = option.id
            webNavList.add(item)
        }
        getMainActivity()?.let { activity ->
            try {
                webNavList.addAll(activity.getRepository().webNavRepository().items)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        webNavAdapter.submitList(ArrayList(webNavList))
        webNavAdapter.notifyDataSetChanged()
    }

    private fun deleteItem(item: WebNavItem) {
        val context = context ?: return
        if (optionIds.containsKey(item)) {
            PopupConfigStore(context).removeNavValue(optionIds[item])
        }
        reload()
    }

    companion object {
        private val live: MutableSet<WebNavFragment> = Collections.newSetFromMap(WeakHashMap())

        /** Every shown shortcut list reads the shortcuts again. */
        @JvmStatic
        fun refreshAll() {
            for (page in live.toList()) page.reload()
        }
    }
}
