/*
 * Shows, hides, adds and removes page fragments in one container through FragmentManager
 * transactions, and keeps the page tracker in step. Every public move ends in performNavigation,
 * which builds one transaction per call. That call hides every other visible page, then either
 * shows the page whose key is in params["currentPageKey"] or creates the target page with root and
 * page keys. It may also drop pages recorded under the root, or a whole root named by the drop
 * key, before committing. The latest navigator is the screenStack entry with the highest
 * timestamp, or this one.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentScreenNavigator(
    val fragmentManager: FragmentManager,
    private val rootScreenKey: String,
    val containerViewId: Int,
    val appContext: AppContext,
) : NavigationHost {
    /**
     * Starts at creation time; getLatestStackEntry compares these timestamps.
     */
    private var timestamp = System.currentTimeMillis()
    /**
     * A RootTabFragment's osRouter is taken out of this list when its page is dropped.
     */
    val screenStack: MutableList<NavigationHost> = mutableListOf()

    override fun getRootScreenKey(): String = rootScreenKey

    override fun setTimestamp(v: Long) {
        timestamp = v
    }

    override fun getTimestamp(): Long = timestamp

    override fun navigateToMain(screenName: String) {
        // The "mainActivity" root key makes the new page go on the activity's back stack.
        navigateInternal(screenName, "mainActivity", fromSnapshot = false)
    }

    override fun navigate(screenName: String, mainActivityKey: String?, params: Map<String, Any?>?, fromScreenKey: String?, makeSnapshot: Boolean) {
        performNavigation(screenName, mainActivityKey, params, fromScreenKey, makeSnapshot)
    }

    override fun navigateWithAnimation(screenName: String, rootKey: String?, animationTag: String?, fromSnapshot: Boolean) {
        // The animationTag fills performNavigation's drop slot, so the root whose page key it
        // names is removed.
        performNavigation(screenName, rootKey, null, animationTag, fromSnapshot)
    }

    override fun navigateWithParams(screenName: String?, mainActivityKey: String?, params: Map<String, Any?>?, fromSnapshot: Boolean) {
        // A null screenName becomes an empty target name.
        performNavigation(screenName ?: "", mainActivityKey, params, null, fromSnapshot)
    }

    override fun resolveCurrentScreen(): Screen? {
        // With a tracked current page key, the search runs in the navigator touched last.
        val key = appContext.getPageTracker().currentPageKey()
        if (key != null) {
            return getLatestStackEntry().findScreenByKey(key)
        }
        val tracker = appContext.getPageTracker()
        // Otherwise the root of the last record is looked up, and a page whose key matches that
        // root record is returned.
        val rootScreenKey = tracker.dao.lastRecord()?.rootPageKey
        val currentScreenKey = tracker.dao.findRootRecord(rootScreenKey)?.rootPageKey
        return getScreenFragments().firstOrNull { screen ->
            screen is Screen && screen.getCurrentPageKey() == currentScreenKey
        } as? Screen
    }

    override fun findScreenByKey(screenKey: String?): Screen? =
        getScreens().firstOrNull { page -> page.getCurrentPageKey() == screenKey }

    override fun getScreens(): List<Screen> = getScreenFragments().map { it as Screen }

    /**
     * With an empty stack, or none newer, this navigator answers; on equal timestamps the first
     * entry wins.
     */
    override fun getLatestStackEntry(): NavigationHost = screenStack.maxByOrNull(NavigationHost::getTimestamp) ?: this

    fun getScreenFragments(): List<Fragment> =
        fragmentManager.fragments.filterIsInstance<BaseFragmentPage>().toList()

    fun createRootParams(): Map<String, String> {
        // If nextKey yields 7, both keys become "root7", so the new page is its own root.
        val rootPageKey = "root${appContext.getRouter().nextKey()}"
        return mapOf(
            "rootPageKey" to rootPageKey,
            "currentPageKey" to rootPageKey,
        )
    }

    override fun navigateInternal(screenName: String, rootKey: String?, fromSnapshot: Boolean) {
        performNavigation(screenName, rootKey, null, null, fromSnapshot)
    }

    fun performNavigation(
        target: String,
        rootKey: String?,
        params: Map<String, Any?>?,
        animationTag: String?,
        fromSnapshot: Boolean,
    ) {
        val mainActivityTransaction = rootKey != "mainActivity"
        val mainActivityNow = rootKey != "mainActivity"
        val currentScreens = getScreenFragments()
        val fm = fragmentManager
        val transaction = fm.beginTransaction()
        // The page to show again is the existing one whose key equals params["currentPageKey"].
        val currentFragment = currentScreens.firstOrNull { page ->
            page is BaseFragmentPage && page.getCurrentPageKey() == params?.get("currentPageKey")
        }
        // Hides every visible page except that one; pages already hidden or being removed are
        // skipped.
        currentScreens
            .filterNot { page -> page.isHidden || page.isRemoving || page === currentFragment }
            .forEach(transaction::hide)
        if (currentFragment != null) {
            // Refreshing the root's timestamp makes it the latest stack entry.
            screenStack.find { stack -> stack.getRootScreenKey() == rootKey }?.setTimestamp(System.currentTimeMillis())
            if (currentFragment is Screen) {
                appContext.getPageTracker().dao.setCurrentPage(
                    currentFragment.getRootPageKey(),
                    currentFragment.getCurrentPageKey(),
                )
            }
            transaction.show(currentFragment)
        } else {
            // Creating a page needs a null rootKey, an empty stack, the "mainActivity" key, the
            // "root" target, or rootKey equal to the requested page key; otherwise the root is
            // missing and this throws.
            if (!(
                rootKey == null ||
                    screenStack.isEmpty() ||
                    rootKey == "mainActivity" ||
                    target == "root" ||
                    rootKey == params?.get("currentPageKey")?.toString()
                )
            ) {
                throw RuntimeException("警告：并未找到 $rootKey , 请确认是否在topRouter操作")
            }
            val page = (appContext.getRouter().createScreen(target) as? BaseFragmentPage)
                ?: throw RuntimeException("$target 界面未找到")
            val mutableParams = params?.toMutableMap() ?: mutableMapOf()
            // A null rootKey starts a fresh root with generated keys.
            if (rootKey == null) {
                mutableParams.putAll(createRootParams())
            } else {
                mutableParams["rootPageKey"] = rootKey
                // A root page's current key is the root key itself.
                if (target == "root") {
                    mutableParams["currentPageKey"] = rootKey
                }
            }
            page.params = mutableParams
            // The fragment tag is params["screenTag"] when set, else the target name.
            val tag = mutableParams.getOrDefault("screenTag", target).toString()
            transaction.add(containerViewId, page, tag)
            // Only "mainActivity" pages go on the back stack, so Back pops them.
            if (rootKey == "mainActivity") {
                transaction.addToBackStack(tag)
            } else if (fromSnapshot) {
                val currentPageKey = appContext.getPageTracker().currentPageKey()
                rootKey?.let { key ->
                    appContext.getPageTracker().dao.findRecords(key, null, currentPageKey)?.forEach { item ->
                        currentScreens.find { screen ->
                            (screen as? Screen)?.getCurrentPageKey() == item.currentPageKey
                        }?.also(transaction::remove)
                    }
                }
            }
            // A page opened in a root is recorded as the root's current page, after the pages
            // dropped above, with the url and params it opened with (its title comes once known).
            if (rootKey != null && rootKey != "mainActivity" && target != "root") {
                // Without a given key one is made, e.g. target "detail" and nextKey 3 give
                // "detail3"; getOrPut also stores it in mutableParams.
                val pageKey = mutableParams.getOrPut("currentPageKey") { target + appContext.getRouter().nextKey() }.toString()
                appContext.userDataDao.saveDocumentMeta(rootKey, pageKey, target, mutableParams["title"]?.toString() ?: "",
                    mutableParams["url"]?.toString() ?: "", appContext.osUtils.mapToJson(mutableParams))
            }
        }
        // The drop key names a root page: its tracker entry is removed and its fragment is dropped
        // in this transaction.
        animationTag?.also { rootKey ->
            appContext.getPageTracker().dao.removeRoot(rootKey)
            currentScreens.find { screen ->
                (screen as? Screen)?.getCurrentPageKey() == rootKey
            }?.let { screen ->
                if (screen is RootTabFragment) {
                    screenStack.remove(screen.osRouter)
                }
                transaction.remove(screen)
            }
        }
        // Both flags hold the same value, so rootKey other than "mainActivity" commits at once
        // with commitNow. "mainActivity" commits later with commitAllowingStateLoss.
        if (mainActivityTransaction) {
            if (mainActivityNow) {
                transaction.commitNow()
            } else {
                transaction.commit()
            }
        } else if (mainActivityNow) {
            transaction.commitNowAllowingStateLoss()
        } else {
            transaction.commitAllowingStateLoss()
        }
    }

    // MainActivity's names for the moves above.

    /** Opens a page over everything, on the activity's back stack under its route name. */
    fun open(screenName: String) = navigate(screenName)

    /** Shows the page of params["currentPageKey"] again and drops the root dropKey. */
    fun backTo(screenName: String, rootKey: String?, params: Map<String, Any?>?, dropKey: String?) =
        performNavigation(screenName, rootKey, params, dropKey, false)

    /** Opens (or shows again) the root page rootKey; fromRootKey, when given, is dropped. */
    fun showRoot(screenName: String, rootKey: String?, fromRootKey: String?, fromSnapshot: Boolean) =
        performNavigation(screenName, rootKey, mapOf("currentPageKey" to rootKey), fromRootKey, fromSnapshot)

    /** Opens a page in this navigator's container; replace drops the pages above the current one. */
    fun push(screenName: String, rootKey: String?, params: Map<String, Any?>?, dropKey: String?, replace: Boolean) =
        performNavigation(screenName, rootKey, params, dropKey, replace)

    /** The page on top: one opened over the root pages (the search page), else the current page of the root. */
    fun getCurrentFragment(): Fragment? =
        getScreenFragments().lastOrNull { !it.isHidden }?.takeUnless { it is RootContainerFragment } ?: resolveCurrentScreen() as? Fragment

    /** The navigator of the root page touched last, or this one when no root page exists. */
    fun getRootNavigator(): FragmentScreenNavigator = getLatestStackEntry() as FragmentScreenNavigator

    /**
     * Returns null when the page with that key is missing or is not a RootFragment.
     */
    fun findRootFragment(pageKey: String?): RootFragment? =
        getScreenFragments().firstOrNull { (it as? Screen)?.getCurrentPageKey() == pageKey } as? RootFragment

    /**
     * The root pages in the fragment manager's order.
     */
    fun getRootFragments(): List<RootFragment> = getScreenFragments().filterIsInstance<RootFragment>()
}
