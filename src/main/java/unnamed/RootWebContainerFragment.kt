package unnamed

import android.os.Bundle

/** Page "RootWebContainer": a root whose first page is the web page given as "url" (and "search"). */
class RootWebContainerFragment : RootTabFragment() {

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)
        val url = getStringParam("url")
        if (savedInstanceState == null && !url.isNullOrBlank()) {
            openRootWeb(url, getPageKey(), "", getStringParam("search"), null, false)
        }
    }
}
